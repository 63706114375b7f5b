// Stand-in for the consent SDK (UMP ConsentInformation and its consent form); consent counts as obtained (status 3).
package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Holds the consent state and shows a plain consent form dialog. No consent service is reached.
 */
public class ConsentManager {

    private static ConsentManager instance;

    public ConsentHolder consentHolder = new ConsentHolder(new ConsentState(3));

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public static void showForm(Activity activity) {
        if (activity == null) {
            Log.w("ConsentManager", "no activity to show the consent form on");
            return;
        }
        // Unlike the UMP consent form, this dialog records no choice: OK only closes it, and the
        // status stays as it was.
        new AlertDialog.Builder(activity)
                .setTitle("GDPR")
                .setMessage("Consent status: " + getInstance(activity).consentHolder.getConsentState().getStatus()
                        + ". No consent service is reached in this build.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
