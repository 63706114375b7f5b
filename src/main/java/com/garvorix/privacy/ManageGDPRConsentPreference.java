/*
 * Preference row for managing GDPR consent, stored under the key "GDPR_KEY". Each constructor
 * calls initPreference, which reads the current consent state from the ConsentManager singleton.
 * When that state's status is 0 or 1, the row is disabled and titled "-". A ReportEncoder built
 * with 5 is installed as the click listener in every case, and findActivity walks a context back
 * to its hosting Activity.
 */
package com.garvorix.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.preference.Preference;

import app.crashreport.ReportEncoder;

import consent.ConsentHolder;
import consent.ConsentManager;
import consent.ConsentState;

public class ManageGDPRConsentPreference extends Preference {

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity turns up; a null context,
     * or a chain ending in a context that is not a wrapper, yields null.
     */
    public static Activity findActivity(final Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return findActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    public final void initPreference() {
        setKey("GDPR_KEY");
        setTitle("GDPR");

        final ConsentState consentState =
                (ConsentState) ((ConsentHolder) ConsentManager.getInstance(getContext()).consentHolder).getConsentState();
        // Status 1 or 0: consent management is not available, show a placeholder title.
        if (consentState.getStatus() == 1
                || consentState.getStatus() == 0) {

            setEnabled(false);
            setTitle("-");
        }

        // Installed even when the row was disabled above, though a disabled preference receives no
        // clicks.
        setOnPreferenceClickListener(new ReportEncoder(5));
    }

    public ManageGDPRConsentPreference(final Context context) {
        super(context, null);
        initPreference();
    }

    public ManageGDPRConsentPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public ManageGDPRConsentPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public ManageGDPRConsentPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }
}
