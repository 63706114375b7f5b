/*
 * Tests the 1x1 widget, which shows one clock at a time. Clocks are stored, widgets are placed
 * through the shadow AppWidgetManager, and press() delivers a WIDGET_NEXT or WIDGET_PREV broadcast
 * straight to a new receiver instance, then reads the title the widget now shows. Stepping is
 * checked with autoplay both on and off. A second test checks that a clock with its own offset is
 * drawn as computed text instead of a TextClock, and that turning the arrows off hides them.
 */
package tm.app.worldClock;

import static app.worldclock.widget.TestClocks.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Arrays;
import java.util.List;

import app.worldclock.widget.TestClocks;
import prefs.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class WorldClockWidget1x1Test {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    private final List<String> titles = Arrays.asList("Tokyo", "Paris", "London");

    @Before
    public void setUp() {
        // Runs before every test, ahead of any clock a test adds.
        TestClocks.reset(context);
    }

    /** Android hands an explicit broadcast to a new instance of the manifest receiver. */
    private String press(int id, String action) {
        // setClass makes the intent explicit. No looper idle follows, so the check relies on
        // onReceive updating the widget before it returns.
        new WorldClockWidget1x1().onReceive(context, new Intent(action).setClass(context, WorldClockWidget1x1.class));
        return text(widgets.getViewFor(id), R.id.list_item_title);
    }

    @Test
    public void arrowsStepThroughTheClocksWithAndWithoutAutoplay() throws Exception {
        for (int i = 0; i < 3; i++) {
            TestClocks.add(context, "Asia/Tokyo", titles.get(i), i, true, 0);
        }
        // Each autoplay value gets its own newly placed widget, so the two passes do not share a
        // shown position.
        for (boolean autoplay : new boolean[] { true, false }) {
            PreferencesUtils.getPreferences(context).edit()
                    .putBoolean(context.getString(R.string.pref_auto_play_1x1_widget_key), autoplay).apply();
            int id = widgets.createWidget(WorldClockWidget1x1.class, R.layout.widget_1x1);
            TestClocks.settle(context);
            // The starting clock is not fixed, so expectations are taken relative to it. From
            // Tokyo (index 0), NEXT shows Paris and PREV returns to Tokyo. A second PREV wraps
            // round to London, (0 + 2) % 3 = 2.
            int shown = titles.indexOf(text(widgets.getViewFor(id), R.id.list_item_title));
            assertEquals(titles.get((shown + 1) % 3), press(id, "WIDGET_NEXT"));
            assertEquals(titles.get(shown), press(id, "WIDGET_PREV"));
            assertEquals(titles.get((shown + 2) % 3), press(id, "WIDGET_PREV"));
        }
    }

    @Test
    public void aClockWithItsOwnOffsetShowsAComputedTime() throws Exception {
        TestClocks.add(context, "Europe/Paris", "Paris", 1, true, 30);
        PreferencesUtils.getPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_show_arrows_1x1_widget_key), false).apply();
        long before = System.currentTimeMillis();
        int id = widgets.createWidget(WorldClockWidget1x1.class, R.layout.widget_1x1);
        TestClocks.settle(context);
        View view = widgets.getViewFor(id);
        assertEquals("Paris", text(view, R.id.list_item_title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.list_item_time).getVisibility());
        // With its own offset, the clock is drawn as a computed text time and its TextClock is
        // hidden.
        assertEquals(View.GONE, view.findViewById(R.id.list_item_clock).getVisibility());
        TestClocks.assertTime("Europe/Paris", 30, before, text(view, R.id.list_item_time));
        assertEquals(View.GONE, view.findViewById(R.id.arrowsLayout).getVisibility());
    }
}
