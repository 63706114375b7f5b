// Stand-in for the consent SDK's form hand-off task (not served).
package app.dispatch;

import android.util.Log;

/** Kind 23: hands a cached form to its loader (logged here). */
public class BiDispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public BiDispatchTask(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("UserMessagingPlatform", "Form " + argument + " handed to " + target + " (kind " + kind + ")");
    }
}
