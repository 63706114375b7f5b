/*
 * Records that the terms were accepted, then hands control to the terms listener to continue.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import terms.TermsListener;

/**
 * The terms dialog's accept button: stores the acceptance, then opens the next screen.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;
    public final TermsListener listener;

    public DialogPositiveListener(SharedPreferences preferences, int tag, TermsListener listener) {
        this.preferences = preferences;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply writes to disk in the background, but the in-memory preferences already read true
        // when openNextScreen runs.
        preferences.edit().putBoolean("pref_license_accepted", true).apply();
        listener.openNextScreen();
    }
}
