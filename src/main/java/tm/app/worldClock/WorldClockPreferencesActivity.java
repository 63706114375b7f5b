/*
 * Builds the world clock settings screen and keeps its summaries current. onCreate either adopts a
 * SettingsFragment that is already in the container and fills it at once through
 * onCreatePreferences, or commits a new one for R.xml.preferences with a TaggedListener bound to
 * this activity. onCreatePreferences registers the activity as a listener on the named preferences
 * file, caches three preferences, fills the relative-offset list from the saved clocks, replaces
 * the date-format labels with samples of the current date, and removes the consent and
 * restricted-processing entries when their conditions fail. Later changes refresh the matching
 * summary and notify the clock data, except for the 1x1 widget's rotation index. The static
 * getGlobalOffset lets the widgets read the same offset setting.
 */
package tm.app.worldClock;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import locator.ServiceLocator;

import preferencesetup.PreferenceHelper;

import data.ClockDatabaseHelper;
import data.ClockRepository;

import app.worldclock.widget.ClockEntry;
import app.worldclock.widget.ClockWidgetProvider;

import callbacks.TaggedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import adsconfig.AdsConfig;

import consent.ConsentHolder;
import consent.ConsentManager;
import consent.ConsentState;

import settings.BasePreferenceFragment;
import prefs.PreferencesUtils;

import settings.SettingsBaseActivity;
import settings.SettingsFragment;

public class WorldClockPreferencesActivity extends SettingsBaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onCreatePreferences; updatePreferenceSummary dereferences all three without null
     * checks, so it may only run after they are set.
     */
    public EditTextPreference globalOffsetPreference;
    public ListPreference timezoneOffsetPreference;
    public ListPreference dateFormatPreference;

    /**
     * Returned by getGlobalOffset whenever the stored text cannot be parsed.
     */
    static public final int defaultOffset = 0;

    /**
     * Only the preference whose key matches is refreshed; any other key, including the widget's
     * index key, passes through with no effect.
     */
    public void updatePreferenceSummary(SharedPreferences sharedPreference, String key) {

        if (globalOffsetPreference.getKey().equals(key)) {

            String value = sharedPreference.getString(globalOffsetPreference.getKey(), "0");
            // A non-integer value such as "abc" or "" is overwritten with "0". apply() updates the
            // in-memory map at once, so the re-read returns "0", and the write fires
            // onSharedPreferenceChanged again, which re-enters here with a valid value.
            try {
                Integer.parseInt(value);
            } catch (Exception e) {
                sharedPreference.edit().putString(globalOffsetPreference.getKey(), "0").apply();
                value = sharedPreference.getString(globalOffsetPreference.getKey(), "0");
            }
            globalOffsetPreference.setSummary(value);
        }

        if (timezoneOffsetPreference.getKey().equals(key)) {

            // getEntry is null when the stored value matches no entry value, for example the id of
            // a clock that has since been deleted, so the summary falls back to the no-clocks
            // text.
            CharSequence summary = timezoneOffsetPreference.getEntry();
            if (summary == null) {
                summary = getString(R.string.no_clocks_defined);
            }

            timezoneOffsetPreference.setSummary(summary);
        }

        // A disabled date list keeps the explanation set in onCreatePreferences rather than a
        // sample date.
        if (dateFormatPreference.getKey().equals(key) && dateFormatPreference.isEnabled()) {
            dateFormatPreference.setSummary(dateFormatPreference.getEntry());
        }

    }

    /**
     * A missing key parses the default "0"; unparsable text, or a stored value that is not a
     * String, throws inside the try and leaves defaultOffset.
     */
    static public int getGlobalOffset(
            final Context context,
            final SharedPreferences sharedPreferences) {
        Resources resources = context.getResources();

        int offset = WorldClockPreferencesActivity.defaultOffset;

        try {

            int value = Integer.parseInt(sharedPreferences.getString(
                    resources.getString(R.string.pref_global_offset_minutes_key),
                    "0"));

            offset = value;

        } catch (Exception e) {
        }

        return offset;
    }

    @Override
    public void onCreatePreferences() {

        // The same named file is unregistered in onDestroy and read by the widgets, so all three
        // must use PreferencesUtils.getPreferencesName.
        SharedPreferences sharedPreferences =
                getSharedPreferences(PreferencesUtils.getPreferencesName(this), MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // The cast requires the XML to declare an EditTextPreference under this key.
        globalOffsetPreference = (EditTextPreference) findPreference(getString(R.string.pref_global_offset_minutes_key));

        PreferenceHelper.setupPreference(findPreference(
                getString(R.string.pref_widget_font_color_key)));
        PreferenceHelper.setupPreference(findPreference(
                getString(R.string.pref_widget_background_color_key)));
        PreferenceHelper.setupPreference(findPreference(
                getString(R.string.pref_widget_cycle_interval_key)));
        PreferenceHelper.setupPreference(findPreference(
                getString(R.string.pref_widget_font_resize_key)));
        PreferenceHelper.setupPreference(findPreference(
                getString(R.string.pref_display_columns_key)));

        timezoneOffsetPreference =
                (ListPreference) findPreference(getString(R.string.pref_display_timezone_relative_offset_key));
        dateFormatPreference =
                (ListPreference) findPreference(getString(R.string.pref_widget_display_date_key));

        // One listener instance, tagged 23, serves both notification checkboxes.
        TaggedListener checkBoxChangeListener =
                new TaggedListener(23, this);
        CheckBoxPreference checkBoxPreference =
                (CheckBoxPreference) findPreference(getString(R.string.pref_display_notification_analog_clocks_key));
        if (checkBoxPreference != null) {
            // Analog notification clocks stay disabled below Android 12 (S) and digital ones below
            // Android 7 (N); the listener is attached either way.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                checkBoxPreference.setEnabled(false);
            }
            checkBoxPreference.setOnPreferenceChangeListener(checkBoxChangeListener);
        }
        checkBoxPreference =
                (CheckBoxPreference) findPreference(getString(R.string.pref_display_notification_digital_clocks_key));
        if (checkBoxPreference != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                checkBoxPreference.setEnabled(false);
            }
            checkBoxPreference.setOnPreferenceChangeListener(checkBoxChangeListener);
        }

        // Entry and value lists are parallel. The first pair is the no-clocks label with value
        // "-1"; each saved clock follows with its id as the value, so clocks 3 and 7 titled
        // "Tokyo" and "Paris" give values ["-1","3","7"] and entries [label,"Tokyo","Paris"].
        ArrayList<String> filteredValues = new ArrayList<>();
        ArrayList<String> filteredEntries = new ArrayList<>();

        filteredEntries.add(getString(R.string.no_clocks_defined));
        filteredValues.add("-1");

        // The same list is passed to hasDisplayFlags below.
        ArrayList<ClockEntry> filteredEntries2 = ClockRepository.loadClocks(this);
        for (ClockEntry entry : filteredEntries2) {
            filteredValues.add(Integer.toString(entry.id));
            filteredEntries.add(entry.title);
        }

        String[] filteredEntries3 = new String[filteredEntries.size()];
        filteredEntries3 = filteredEntries.toArray(filteredEntries3);
        String[] filteredValues3 = new String[filteredValues.size()];
        filteredValues3 = filteredValues.toArray(filteredValues3);

        timezoneOffsetPreference.setEntries(filteredEntries3);
        timezoneOffsetPreference.setEntryValues(filteredValues3);

        // One timestamp is used for every sample, so all labels show the same moment.
        Date now = Calendar.getInstance().getTime();
        ArrayList<String> dateSamples = new ArrayList<>();
        // Each entry value is a SimpleDateFormat pattern and stays stored as the value; only the
        // visible label becomes the formatted current date, and a null or empty pattern becomes
        // the disabled label.
        for (CharSequence entry : dateFormatPreference.getEntryValues()) {
            String sdf =
                    entry == null || entry.equals("") ? getString(R.string.disabled) :
                            (new SimpleDateFormat(entry.toString(), Locale.getDefault()))
                            .format(now);
            dateSamples.add(sdf);
        }

        filteredEntries3 = new String[dateSamples.size()];
        filteredEntries3 = dateSamples.toArray(filteredEntries3);

        dateFormatPreference.setEntries(filteredEntries3);

        // When hasDisplayFlags is true for the loaded clocks, the date list is disabled, and
        // updatePreferenceSummary then leaves this summary alone.
        if (ClockWidgetProvider.hasDisplayFlags(this, filteredEntries2, sharedPreferences)) {
            dateFormatPreference.setEnabled(false);
            dateFormatPreference.setSummary(
                    dateFormatPreference.getContext().getString(R.string.not_supported_with_manual_offset));
        }

        // Initial summaries are set by passing each key explicitly, since the change listener only
        // fires on later writes.
        updatePreferenceSummary(sharedPreferences, globalOffsetPreference.getKey());
        updatePreferenceSummary(sharedPreferences, timezoneOffsetPreference.getKey());
        updatePreferenceSummary(sharedPreferences, dateFormatPreference.getKey());

        // Guards use of the fragment that onCreate assigns to the inherited field.
        final BasePreferenceFragment fragment = preferenceFragment;
        if (fragment == null) {
            throw new IllegalStateException(
                    "Must call 'addPreferencesFromResource()' before 'getPreferenceScreen()'");
        }

        PreferenceScreen ps = fragment.getPreferenceScreen();
        // The consent entry is removed when the status is 0 or 1; any other status keeps it.
        final Preference gdprPreference = ps.findPreference("GDPR_KEY");
        if (gdprPreference != null) {
            final ConsentState consentState = (ConsentState) ((ConsentHolder) ConsentManager
                    .getInstance(ps.getContext()).consentHolder).getConsentState();
            if (consentState.getStatus() == 1 ||
                    consentState.getStatus() == 0) {
                final PreferenceGroup group = gdprPreference.getParent();
                if (group != null) {
                    group.removePreference(gdprPreference);
                }
            }
        }

        // The entry survives only when AdsConfig reports the flag as true; any Throwable from the
        // lookup leaves the flag false, so the entry is removed.
        final Preference restrictedPreference = ps.findPreference("pref_restricted_data_processing_key");
        if (restrictedPreference != null) {
            boolean restrictedProcessingAllowed = false;

            try {
                AdsConfig adsConfig = (AdsConfig) ServiceLocator.getInstance().get(AdsConfig.class);
                restrictedProcessingAllowed = adsConfig.getSettings()
                        .getBoolean("ads_restricted_data_processing_setting_allowed");
            } catch (Throwable e) {
                // ignore
            }

            if (!restrictedProcessingAllowed) {
                final PreferenceGroup group = restrictedPreference.getParent();
                if (group != null) {
                    group.removePreference(restrictedPreference);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The fragment check follows super.onCreate, which is where the FragmentManager restores a
        // saved fragment into the container.
        super.onCreate(savedInstanceState);

        // The inherited field must still be empty here, so it is assigned at most once per
        // activity instance.
        if (preferenceFragment != null) {
            throw new IllegalStateException("Only a single call to addPreferencesFromResource() is allowed.");
        }

        Fragment existingFragment = getSupportFragmentManager().findFragmentById(R.id.preferences_container);
        // On recreation, such as after rotation, the restored fragment is reused and filled
        // immediately.
        if (existingFragment instanceof SettingsFragment) {
            preferenceFragment = (SettingsFragment) existingFragment;
            onCreatePreferences();
        } else {

            preferenceFragment = new SettingsFragment(0);
            ((SettingsFragment) preferenceFragment).resourceId = R.xml.preferences;
            ((SettingsFragment) preferenceFragment).listener =
                    new TaggedListener(20, this);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.preferences_container, preferenceFragment);
            // commit() is asynchronous, so the fragment is attached after onCreate returns.
            ft.commit();

        }

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Every result goes to the inherited handler first; request 1001 also refreshes the
        // notification clocks.
        handlePermissionResult(requestCode, permissions, grantResults);

        if (requestCode == 1001) {
            NotificationClock.updateNotifications(getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreatePreferences on the same named file.
        getSharedPreferences(PreferencesUtils.getPreferencesName(this), MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updatePreferenceSummary(sharedPreferences, key);
        // The 1x1 widget writes this key every time it builds its views and whenever its arrows
        // are used, so skipping it avoids a clock-change notification on every rotation step.
        if (!"mFirstItemIndex1x1".equals(key)) {
            ClockDatabaseHelper.notifyClocksChanged(this);
        }
    }
}
