/*
 * Gates the app on acceptance of the terms. When the stored acceptance flag is set, it goes
 * straight to the main clock screen. Otherwise it shows a dialog that the back key and outside
 * touches cannot cancel, and hands its accept, refuse and cancel actions to listeners that receive
 * this activity. openNextScreen starts the next activity and finishes this one, and
 * licenseAccepted picks which path it takes.
 */
package tm.app.worldClock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import config.ConfigManager;

import dialogs.DialogPositiveListener;

import prefs.PreferencesUtils;
import prefs.DialogCancelListener;

import terms.TermsListener;

public class LicenseActivity extends Activity implements TermsListener {

    /**
     * True only when the acceptance flag was already stored at start-up. It stays false while the
     * dialog is up, so a later call to openNextScreen takes the first-acceptance path.
     */
    public boolean licenseAccepted = false;

    @Override
    public final void onCreate(Bundle bundle) {
        initialize(bundle);
    }

    public final void initialize(Bundle bundle) {
        boolean hasAcceptedEulaAlready = false;
        super.onCreate(bundle);
        String preferencesName = PreferencesUtils.getPreferencesName(this);
        SharedPreferences preferences = getSharedPreferences(preferencesName, 0);
        if (preferences.getBoolean("pref_license_accepted", false)) {
            hasAcceptedEulaAlready = true;
        } else {
            /* Ask the user to accept the terms of service */
            int padding10 = (int) (10 * (getResources().getDisplayMetrics().densityDpi / 160f));
            TextView textView = new TextView(this);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The padding is 10 dp converted to pixels and truncated: at 480 dpi it is 10 × 3.0 =
            // 30 px, and at 240 dpi it is 10 × 1.5 = 15 px.
            textView.setPadding(padding10, padding10, padding10, padding10);
            textView.setText(R.string.dialog_accept_terms_of_services);
            try {
                // Lets links in the terms text respond to taps; if this throws, the error is only
                // printed and the dialog is still built and shown.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(textView);
            builder.setTitle(R.string.license_title);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.license_accept, new DialogPositiveListener(preferences, 1, this));
            builder.setNegativeButton(R.string.license_refuse, new DialogCancelListener(4, this));
            builder.setOnCancelListener(new DialogCancelListener(2, this));
            builder.show();
        }
        // Assigned before openNextScreen, so a returning user goes directly to the main screen and
        // skips both storing the 24-hour setting and the onboarding check.
        licenseAccepted = hasAcceptedEulaAlready;
        if (hasAcceptedEulaAlready) {
            openNextScreen();
        }
    }

    public final void openNextScreen() {
        Class cls;
        if (!licenseAccepted) {
            boolean uses24HourFormat = DateFormat.is24HourFormat(this);
            // On first acceptance, the system's 24-hour mode is copied into the app preference
            // that the notifications read; apply writes it asynchronously.
            getSharedPreferences(PreferencesUtils.getPreferencesName(this), 0).edit().putBoolean(getString(R.string.pref_use_24hour_format_key), uses24HourFormat).apply();
            // The config flag decides whether a first-time user sees onboarding before the main
            // screen.
            if (ConfigManager.getInstance(this).getBoolean("ux_display_onboarding")) {
                cls = OnboardingActivity.class;
            }
            else {
                cls = WorldClockActivity.class;
            }
        }
        else {
            cls = WorldClockActivity.class;
        }
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // Finishing removes this screen, so pressing back on the next screen does not return here.
        finish();
    }
}
