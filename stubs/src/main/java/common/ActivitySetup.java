// Stand-in for the consent SDK's per-screen consent information update.
package common;

import android.app.Activity;
import android.util.Log;

import consent.ConsentManager;

/**
 * Logs the consent status the screen starts with; there is no consent service to ask.
 */
public class ActivitySetup {

    public static void setUp(Activity activity) {
        int status = ConsentManager.getInstance(activity).consentHolder.getConsentState().getStatus();
        Log.i("ActivitySetup", activity.getClass().getSimpleName() + ": consent status " + status);
    }
}
