/*
 * Robolectric tests for WorldClockWidgetConfigurationActivity. Each test binds widget id 7 to a
 * chosen provider class on the shadow AppWidgetManager, launches the activity with that id in its
 * intent and lets queued main-looper work run. It then checks the result handed back, the clock
 * names in the preview, which preference rows are visible and the banner text; TestClocks.reset
 * runs on the application before every test.
 */
package tm.app.worldClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import app.worldclock.widget.TestClocks;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorldClockWidgetConfigurationActivityTest {

    /**
     * The Robolectric application, used as the context for component names, the widget manager and
     * every TestClocks call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestClocks.reset(app);
    }

    /**
     * Registers id 7 with the given provider so the activity can tell which widget kind it
     * configures, and puts the same id in the launch intent; the tests expect 7 back in the result
     * intent. setup() takes the activity through create, start and resume before the looper is
     * idled.
     */
    private WorldClockWidgetConfigurationActivity open(Class<?> provider) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, info);
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        WorldClockWidgetConfigurationActivity activity = Robolectric
                .buildActivity(WorldClockWidgetConfigurationActivity.class, intent).setup().get();
        // Runs work posted to the main thread during startup, so the preview and preference
        // visibility are settled before any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first collection of every TextView's text under view into out. A null view or any
     * other non-group view adds nothing, so a missing container yields an empty list and the
     * contains checks fail.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * findPreference returns null for an unknown key, so a missing preference fails the test with
     * a NullPointerException rather than reporting false.
     */
    private static boolean visible(Activity activity, int keyRes) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) ((WorldClockWidgetConfigurationActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.settings_container);
        return fragment.findPreference(activity.getString(keyRes)).isVisible();
    }

    @Test
    public void fourByOneShowsPreviewDateListAndBannerAndReturnsOk() {
        // Two clocks are stored before launch so the preview has both names to show.
        TestClocks.add(app, "Asia/Tokyo", "Tokyo", 1, true, 0);
        TestClocks.add(app, "Europe/Paris", "Paris", 2, true, 0);

        WorldClockWidgetConfigurationActivity activity = open(WorldClockWidget.class);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        List<String> preview = texts(activity.findViewById(R.id.clock_container), new ArrayList<>());
        // The collected texts are the failure message, showing what the preview held instead.
        assertTrue(preview.toString(), preview.contains("Tokyo") && preview.contains("Paris"));
        assertTrue(visible(activity, R.string.pref_widget_display_date_key));
        assertFalse(visible(activity, R.string.pref_category_widget_1x1_key));
        // The banner area must contain a TextView whose text is exactly "Ad".
        assertTrue(texts(activity.findViewById(R.id.adView), new ArrayList<>()).contains("Ad"));
    }

    @Test
    public void oneByOneShowsItsArrowsAndAutoplayInsteadOfTheDateList() {
        WorldClockWidgetConfigurationActivity activity = open(WorldClockWidget1x1.class);

        assertTrue(visible(activity, R.string.pref_category_widget_1x1_key));
        assertFalse(visible(activity, R.string.pref_widget_display_date_key));
    }

    @Test
    public void missingWidgetIdFinishesWithoutOk() {
        // No intent extra and only create() is driven, so the activity must already be finishing
        // once create returns.
        WorldClockWidgetConfigurationActivity activity =
                Robolectric.buildActivity(WorldClockWidgetConfigurationActivity.class).create().get();

        assertTrue(activity.isFinishing());
        // RESULT_CANCELED is also an activity's default result code, so this confirms RESULT_OK
        // was never set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
