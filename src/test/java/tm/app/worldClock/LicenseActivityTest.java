/*
 * Robolectric tests of the licence gate that runs before the rest of the app. On a first start,
 * LicenseActivity shows a terms dialog and starts nothing. Accepting stores acceptance and the
 * system's 24-hour setting in the app's shared preferences, then hands over to onboarding and
 * finishes. A second activity, built in the same test, reads that stored acceptance and goes
 * straight to the main screen without a dialog. Refusing or cancelling finishes the activity
 * without starting anything.
 */
package tm.app.worldClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.format.DateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    @Test
    public void firstStartShowsTermsAndAcceptOpensOnboardingSecondStartSkipsThem() {
        LicenseActivity first = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // setup() runs the activity through create, start and resume, so the terms dialog is
        // already showing and is the most recent dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(first.getString(R.string.license_title), shadowOf(dialog).getTitle().toString());
        // Nothing may be started before the user answers the dialog.
        assertNull(shadowOf(first).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted to the main thread before the
        // preferences and the started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = PreferencesUtils.getPreferences(first);
        assertTrue(prefs.getBoolean("pref_license_accepted", false));
        // The fallback is the opposite of the expected value, so this passes only if accepting
        // actually wrote the key with the system's 24-hour setting.
        assertEquals(DateFormat.is24HourFormat(first),
                prefs.getBoolean(first.getString(R.string.pref_use_24hour_format_key), !DateFormat.is24HourFormat(first)));
        // ux_display_onboarding is true in the remote config defaults.
        assertEquals(OnboardingActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        LicenseActivity second = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // The latest dialog is still the first one, which proves the second start showed no terms
        // dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(WorldClockActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refuseAndCancelFinishWithoutAccepting() {
        LicenseActivity refused = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // The negative button is the refusal path; it must finish the activity without starting
        // another screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        LicenseActivity cancelled = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // Cancelling, for example with back, is checked separately from refusing, because a cancel
        // does not go through the negative button's listener.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        // The fallback is false, so this passes whether cancelling wrote false or left the key
        // unset.
        assertFalse(PreferencesUtils.getPreferences(cancelled).getBoolean("pref_license_accepted", false));
    }
}
