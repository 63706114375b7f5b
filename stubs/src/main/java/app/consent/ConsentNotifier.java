// Stand-in for the consent SDK's update-success notification (not served).
package app.consent;

import android.util.Log;

/** Kind 23: tells the listener that the consent info was updated (logged here). */
public class ConsentNotifier implements Runnable {
    public final int kind;
    public final Object target;

    public ConsentNotifier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Log.d("UserMessagingPlatform", "Consent info updated, notifying " + target);
    }
}
