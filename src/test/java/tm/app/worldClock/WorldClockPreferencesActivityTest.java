/*
 * Robolectric tests for the settings screen. open() builds WorldClockPreferencesActivity and idles
 * the main looper, so its fragment's preferences are filled before a test reads the activity's
 * preference fields. Clocks and preferences stored beforehand drive the summaries, the
 * relative-offset clock list, and the date format samples, which are disabled while a manual
 * offset is in use. The consent state and a ConfigManager value decide whether the GDPR and
 * restricted-data entries exist. The privacy entries open a URL, a licence dialog and a consent
 * dialog. The test that swaps shared singletons puts them back in a finally block.
 */
package tm.app.worldClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.worldclock.widget.TestClocks;

import com.garvorix.privacy.OssLicensePreference;
import com.garvorix.privacy.PrivacyPolicyPreference;

import config.ConfigManager;
import consent.ConsentHolder;
import consent.ConsentManager;
import consent.ConsentState;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class WorldClockPreferencesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferencesUtils.getPreferences(app);

    @Before
    public void setUp() {
        // Runs before every test, ahead of any clock a test adds.
        TestClocks.reset(app);
    }

    private WorldClockPreferencesActivity open() {
        WorldClockPreferencesActivity activity =
                Robolectric.buildActivity(WorldClockPreferencesActivity.class).setup().get();
        // Idling lets posted work, such as filling entries and summaries, finish before the caller
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Scans only the screen's top-level preferences, not nested groups, and returns the first one
     * of the given type, or null if there is none.
     */
    private static Preference find(PreferenceScreen screen, Class<?> type) {
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (type.isInstance(screen.getPreference(i))) {
                return screen.getPreference(i);
            }
        }
        return null;
    }

    @Test
    public void opensWithSummariesClockListAndDateSamples() {
        // Committed before open() so that the screen reads 15 when it builds its summary.
        prefs.edit().putString(app.getString(R.string.pref_global_offset_minutes_key), "15").commit();
        TestClocks.add(app, "Asia/Tokyo", "Tokyo", 99, true, 0);

        WorldClockPreferencesActivity activity = open();

        assertEquals("15", activity.globalOffsetPreference.getSummary().toString());
        // The list of relative-offset clocks starts with the "No clocks defined" entry, followed
        // by each stored clock's title.
        assertEquals(Arrays.asList("No clocks defined", "Tokyo"),
                Arrays.asList(activity.timezoneOffsetPreference.getEntries()));
        assertEquals("No clocks defined", activity.timezoneOffsetPreference.getSummary().toString());
        CharSequence[] dates = activity.dateFormatPreference.getEntries();
        assertEquals("Disabled", dates[0]);
        // The second date entry is today's date in the dd.MM pattern and the default locale, so
        // the check formats the same pattern itself.
        assertEquals(new SimpleDateFormat("dd.MM", Locale.getDefault()).format(new Date()), dates[1]);
        PreferenceScreen screen = activity.preferenceFragment.getPreferenceScreen();
        assertNotNull(screen.findPreference("GDPR_KEY"));
        assertNotNull(screen.findPreference("pref_restricted_data_processing_key"));
    }

    @Test
    public void badOffsetIsStoredAsZeroAndAnOffsetDisablesTheDates() {
        TestClocks.add(app, "Asia/Tokyo", "Tokyo", 99, true, 30);
        WorldClockPreferencesActivity activity = open();

        // setText persists through the preference, so the change handling sees "abc", which is not
        // a number, and stores "0" instead.
        activity.globalOffsetPreference.setText("abc");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0", prefs.getString(app.getString(R.string.pref_global_offset_minutes_key), null));
        assertEquals("0", activity.globalOffsetPreference.getSummary().toString());
        // The stored clock has its own 30-minute offset, which disables the date format choice and
        // replaces its summary.
        assertFalse(activity.dateFormatPreference.isEnabled());
        assertEquals(app.getString(R.string.not_supported_with_manual_offset),
                activity.dateFormatPreference.getSummary().toString());
    }

    @Test
    public void consentAndAdsSettingsDecideThePrivacyEntries() {
        // ConsentManager and ConfigManager are reached through getInstance, so the same objects
        // serve later tests. Their current values are saved here to be put back.
        ConsentHolder held = ConsentManager.getInstance(app).consentHolder;
        ConfigManager config = ConfigManager.getInstance(app);
        String allowed = config.values.get("ads_restricted_data_processing_setting_allowed");
        try {
            ConsentManager.getInstance(app).consentHolder = new ConsentHolder(new ConsentState(1));
            config.values.put("ads_restricted_data_processing_setting_allowed", "false");
            // The screen is built only after the swap, so it reads the replaced consent and config
            // values.
            PreferenceScreen screen = open().preferenceFragment.getPreferenceScreen();
            assertNull(screen.findPreference("GDPR_KEY"));
            assertNull(screen.findPreference("pref_restricted_data_processing_key"));
        } finally {
            ConsentManager.getInstance(app).consentHolder = held;
            config.values.put("ads_restricted_data_processing_setting_allowed", allowed);
        }
    }

    @Test
    public void turningOnTheDigitalNotificationAsksPermissionAndPostsIt() {
        WorldClockPreferencesActivity activity = open();
        CheckBoxPreference digital = (CheckBoxPreference) activity.findPreference(
                app.getString(R.string.pref_display_notification_digital_clocks_key));

        // Clicking toggles the checkbox, and the change both asks for the permission and posts
        // notification 2001, without waiting for the permission to be granted.
        digital.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(digital.isChecked());
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(2001));
    }

    @Test
    public void privacyEntriesOpenTheUrlTheLicencesAndTheConsentForm() {
        WorldClockPreferencesActivity activity = open();
        PreferenceScreen screen = activity.preferenceFragment.getPreferenceScreen();

        find(screen, PrivacyPolicyPreference.class).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The page is opened as a VIEW intent whose data is the URL from string resources.
        assertEquals(app.getString(R.string.pref_privacy_policy_url), intent.getDataString());

        find(screen, OssLicensePreference.class).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The licence entry shows a dialog whose message is the licence list string.
        assertEquals(app.getString(R.string.oss_license_list),
                shadowOf(dialog).getMessage().toString());

        screen.findPreference("GDPR_KEY").performClick();
        assertEquals("GDPR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
