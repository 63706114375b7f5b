/*
 * Runs the configuration screen for a world clock home-screen widget. It reads the widget id from
 * the launching intent, looks up the provider class, and builds the matching widget object, whose
 * views are inflated as a live preview. A nested preference fragment is told the provider class
 * name and shows only the settings that widget type uses. A listener on the app's shared
 * preferences rebuilds the preview after each change until the activity is destroyed, and every
 * pause sends an update broadcast. When consent and a stored flag allow, a banner ad is loaded
 * below the settings.
 */
package tm.app.worldClock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import ads.AdHelper;

import analytics.AnalyticsTracker;

import banner.BannerView;

import app.worldclock.BaseActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import consent.ConsentHelper;

import helper.ResourceLoader;

import logging.DebugMonitor;
import logging.LogEntry;
import logging.Tracker;

import prefs.PreferencesUtils;

import settings.BasePreferenceFragment;

import tracking.AppTrackers;

import app.worldclock.widget.ClockWidgetProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WorldClockWidgetConfigurationActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The preview builder chosen in onCreate from the provider class, and reused by
     * onSharedPreferenceChanged. It is assigned before the preference listener is registered, so
     * the callback never sees it null.
     */
    public ClockWidgetProvider clockWidget;

    /**
     * The preference screen for the widget. Which preferences it shows depends on
     * providerClassName, which must be set before the fragment is attached or else restored from
     * saved state.
     */
    public static class WorldClockSettingsFragment extends BasePreferenceFragment {

        /**
         * The fully qualified provider class name. When it matches none of the checked classes,
         * null included, the date list is shown and the cycle interval stays hidden.
         */
        public String providerClassName;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // On recreation the framework rebuilds the fragment through its no-argument
            // constructor, so the name comes back only through the key written in
            // onSaveInstanceState.
            if (savedInstanceState != null) {
                providerClassName = savedInstanceState.getString("PROVIDER_CLASS_NAME");
            }
        }

        @Override
        public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            setPreferencesFromResource(R.xml.widget_preferences, rootKey);

            // All four start hidden. The cycle interval is shown again further down for the
            // resizable types, and the other three stay hidden.
            hidePreference(R.string.pref_widget_background_color_key);
            hidePreference(R.string.pref_widget_font_resize_key);
            hidePreference(R.string.pref_widget_cycle_interval_key);
            hidePreference(R.string.pref_widget_font_color_key);

            // set list preference examples to current time
            String bogusWidgetKey = requireContext().getResources().getString(R.string.pref_widget_display_date_key);
            PreferenceManager preferenceHolder = getPreferenceManager();
            Preference preference = null;
            if (preferenceHolder != null) {
                PreferenceGroup rootGroup = preferenceHolder.getPreferenceScreen();
                if (rootGroup != null) {
                    preference = rootGroup.findPreference(bogusWidgetKey);
                }
            }
            // The cast throws ClassCastException if the key names a preference of another type. A
            // missing preference gives null and the explicit exception below.
            ListPreference listPreference = (ListPreference) preference;
            if (listPreference == null) {
                throw new RuntimeException("NULL ListPreference");
            }
            Context context = listPreference.getContext();
            String[] formatArray = context.getResources().getStringArray(R.array.pref_widget_display_date_entries);
            int entriesCount = formatArray.length;
            // Each format string becomes the label of the entry value at the same index, so the
            // two arrays must be the same length.
            if (entriesCount != listPreference.getEntryValues().length) {
                throw new RuntimeException("formatArray.length != listPreference.getEntryValues().length");
            }

            // One shared instant keeps all the sample labels in step with each other.
            Date now = Calendar.getInstance().getTime();

            List<String> list = new ArrayList<>();
            for (String format : formatArray) {
                // An empty format stands for the off choice and is labelled with the disabled
                // string. Any other format is rendered as a sample, for example "HH:mm" at 14:05
                // gives "14:05".
                if ((format == null) || format.equals("")) {
                    list.add(context.getString(R.string.disabled));
                } else {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
                    list.add(dateFormat.format(now));
                }
            }
            String[] inputArray = list.toArray(new String[0]);
            listPreference.setEntries(inputArray);

            // It is hidden first so that exactly one of the two branches below decides what is
            // visible.
            hidePreference(R.string.pref_widget_display_date_key);
            // The 1x1 provider shows the category under pref_category_widget_1x1_key. Every other
            // provider shows the date list.
            if (WorldClockWidget1x1.class.getName().equals(providerClassName)) {
                showPreference(R.string.pref_category_widget_1x1_key);
            } else {
                showPreference(R.string.pref_widget_display_date_key);
            }

            // Only the two resizable variants expose the cycle interval preference.
            if (WorldClockWidgetResizable.class.getName().equals(providerClassName) ||
                    WorldClockWidgetResizable2Col.class.getName().equals(providerClassName)) {
                showPreference(R.string.pref_widget_cycle_interval_key);
            }
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            // This pairs with the read in onCreate. Without it, a recreated fragment would lose
            // the provider and fall back to showing the date list.
            outState.putString("PROVIDER_CLASS_NAME", providerClassName);
        }
    }

    /**
     * Order matters here. The widget object must exist before the listener is registered and
     * before the preview is built, and the fragment needs providerClassName before its transaction
     * is committed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_clock_widget_settings);

        // find the widget ID from the intent
        int mAppWidgetId;
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        // AppWidgetManager.INVALID_APPWIDGET_ID is 0, so an intent without extras takes the same
        // exit below as one that lacks the id.
        mAppWidgetId = extras != null ? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) : 0;
        // Each early exit logs to the debug tracker with a time relative to the tracker's start,
        // then finishes before any result is set, so the host gets the activity's default canceled
        // result.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            DebugMonitor errorTracker = AppTrackers.getInstance().debugMonitor;
            long timestamp = System.currentTimeMillis() - errorTracker.startTime;
            Tracker tracker = errorTracker.tracker;
            LogEntry entry = new LogEntry(tracker, timestamp, "Failed to get AppWidgetID in world clock configuration");
            tracker.worker.submit(entry);
            finish();
            return;
        }
        // This is set before any further setup, so leaving the screen by any route after this
        // point reports success for this widget id.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId));

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        if (appWidgetManager == null) {
            DebugMonitor errorTracker = AppTrackers.getInstance().debugMonitor;
            long timestamp = System.currentTimeMillis() - errorTracker.startTime;
            Tracker tracker = errorTracker.tracker;
            LogEntry entry = new LogEntry(tracker, timestamp, "Failed to get AppWidgetManager instance");
            tracker.worker.submit(entry);
            finish();
            return;
        }
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(mAppWidgetId);
        if (appWidgetInfo == null) {
            DebugMonitor errorTracker = AppTrackers.getInstance().debugMonitor;
            long timestamp = System.currentTimeMillis() - errorTracker.startTime;
            Tracker tracker = errorTracker.tracker;
            LogEntry entry = new LogEntry(tracker, timestamp, "Failed to get AppWidgetProviderInfo instance");
            tracker.worker.submit(entry);
            finish();
            return;
        }

        float multiplier;
        // Each supported provider gets its own widget object and a width factor for the preview
        // container. Any other provider name crashes the screen with the exception below.
        String widgetClassName = appWidgetInfo.provider.getClassName();
        if (WorldClockWidgetResizable.class.getName().equals(widgetClassName)) {
            clockWidget = new WorldClockWidgetResizable();
            multiplier = 1.5f;
        } else if (WorldClockWidget1x1.class.getName().equals(widgetClassName)) {
            clockWidget = new WorldClockWidget1x1();
            multiplier = 1.0f;
        } else if (WorldClockWidget2x1.class.getName().equals(widgetClassName)) {
            clockWidget = new WorldClockWidget2x1();
            multiplier = 1.5f;
        } else if (WorldClockWidget.class.getName().equals(widgetClassName)) {
            clockWidget = new WorldClockWidget();
            multiplier = 3.0f;
        } else if (WorldClockWidgetResizable2Col.class.getName().equals(widgetClassName)) {
            clockWidget = new WorldClockWidgetResizable2Col();
            multiplier = 3.0f;
        } else {
            throw new RuntimeException("Unsupported widget: " + widgetClassName);
        }
        // adjust based on widget size
        ViewGroup clockContainer = findViewById(R.id.clock_container);
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams containerLayoutParams = clockContainer.getLayoutParams();
        // The width is the factor times 100 dp, converted to pixels. A factor of 1.5 on a density
        // of 2.0 gives 1.5 × 100 × 2.0 = 300 px.
        containerLayoutParams.width = (int) (multiplier * 100.0f * density);

        // This registration and the unregister in onDestroy look the file up by the same name from
        // PreferencesUtils, so both address the same preferences.
        SharedPreferences prefs = getSharedPreferences(PreferencesUtils.getPreferencesName(this), Context.MODE_PRIVATE);
        // Until onDestroy, every later change to this file rebuilds the preview in
        // onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);

        WorldClockSettingsFragment settingsFragment = new WorldClockSettingsFragment();
        // It is assigned before the commit so that onCreatePreferences can pick the visible
        // settings.
        settingsFragment.providerClassName = appWidgetInfo.provider.getClassName();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.settings_container, settingsFragment);
        beginTransaction.commit();

        clockContainer = findViewById(R.id.clock_container);
        // The container is cleared first so the initial preview replaces whatever it holds rather
        // than adding to it.
        clockContainer.removeAllViews();
        // buildViews returns RemoteViews, and apply inflates them into an ordinary view that is
        // then attached under the container.
        RemoteViews layout = clockWidget.buildViews(this);
        View clockView = layout.apply(this, clockContainer);
        clockContainer.addView(clockView);
        // A stored flag decides whether a rating prompt is requested, delayed by the stored rating
        // delay.
        if (settingsManager.getBoolean("rating_should_request")) {
            long ratingDelay = settingsManager.getRatingDelay();
            configHelper.requestRating(false, ratingDelay);
        }
        // The variable is reused for the ad container. The old controller reference is dropped and
        // the container emptied before any new banner is added.
        clockContainer = findViewById(R.id.adView);
        adController = null;
        clockContainer.removeAllViews();
        // Ads load only when consent allows them and the stored flag is on. The controller reports
        // to Firebase Analytics through an added tracker.
        if (ConsentHelper.canShowAds(this) && settingsManager.getBoolean("ads_should_display")) {
            adController = new AdHelper();
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            AnalyticsTracker analyticsTracker = new AnalyticsTracker(firebaseAnalytics);
            adController.trackers.add(analyticsTracker);
            BannerView view = adController.createBannerView(this);
            // A null banner is not added, but loadAds still runs.
            if (view != null) {
                clockContainer.addView(view);
            }
            adController.loadAds();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops preview rebuilds once the activity is gone.
        getSharedPreferences(PreferencesUtils.getPreferencesName(this), Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Changes to this key leave the preview as it is.
        if ("mFirstItemIndex1x1".equals(key)) {
            return;
        }
        // The preview is rebuilt from scratch with the current settings: the old view is removed,
        // then a fresh one is inflated from new RemoteViews.
        ViewGroup clockContainer = findViewById(R.id.clock_container);
        clockContainer.removeAllViews();
        RemoteViews updateViews = clockWidget.buildViews(this);
        View clockView = updateViews.apply(this, clockContainer);
        clockContainer.addView(clockView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This runs on every pause, including leaving this screen, so receivers of this action
        // hear about settings changed here.
        ResourceLoader.sendUpdateBroadcast(this, "app.worldClock.DATABASE_UPDATE");
    }
}
