/*
 * Places each of the four world clock widget kinds through Robolectric's ShadowAppWidgetManager,
 * lets pending work settle, and reads the inflated views to check which clocks appear and how.
 * TestClocks seeds clocks and preferences and is reset before every test. The tests cover
 * filtering to shown clocks when one has an offset, the text clock's format and font settings, and
 * how clocks beyond a layout's slot count rotate across successive builds.
 */
package app.worldclock.widget;

import static app.worldclock.widget.TestClocks.assertTime;
import static app.worldclock.widget.TestClocks.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextClock;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import prefs.PreferencesUtils;
import tm.app.worldClock.R;
import tm.app.worldClock.WorldClockWidget;
import tm.app.worldClock.WorldClockWidget2x1;
import tm.app.worldClock.WorldClockWidgetResizable;
import tm.app.worldClock.WorldClockWidgetResizable2Col;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    /**
     * KINDS and LAYOUTS pair by index, each widget class with the layout it is created with, so
     * both arrays must keep the same order.
     */
    private static final Class[] KINDS = { WorldClockWidget.class, WorldClockWidget2x1.class,
            WorldClockWidgetResizable.class, WorldClockWidgetResizable2Col.class };
    private static final int[] LAYOUTS = { R.layout.widget_4x1, R.layout.widget_2x1,
            R.layout.widget_resizable, R.layout.widget_resizable_2_col };

    @Before
    public void setUp() {
        // Clears stored clocks and settings so each test starts only from the data it seeds.
        TestClocks.reset(context);
    }

    @Test
    public void placedWidgetsShowTheShownClocksWithComputedTimesWhenOneHasAnOffset() throws Exception {
        // London is added with false and never appears, so Tokyo and Paris fill the first two
        // slots.
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 1, true, 0);
        TestClocks.add(context, "Europe/Paris", "Paris", 2, true, 30);
        TestClocks.add(context, "Europe/London", "London", 3, false, 0);
        // Gives assertTime a reference moment taken before any widget is built.
        long before = System.currentTimeMillis();
        for (int k = 0; k < KINDS.length; k++) {
            int id = widgets.createWidget(KINDS[k], LAYOUTS[k]);
            TestClocks.settle(context);
            View view = widgets.getViewFor(id);
            assertEquals("Tokyo", text(view, R.id.list_item_title));
            assertEquals("Paris", text(view, R.id.list_item_title_1));
            assertTime("Asia/Tokyo", 0, before, text(view, R.id.list_item_time));
            assertTime("Europe/Paris", 30, before, text(view, R.id.list_item_time_1));
            // With Paris added with 30 as its last argument, the slots show computed time text,
            // and the first slot's TextClock stays INVISIBLE.
            assertEquals(View.INVISIBLE, view.findViewById(R.id.list_item_clock).getVisibility());
            View third = view.findViewById(R.id.list_item_title_2);
            // Layouts differ in slot count, so the third title may not exist. If it does exist, it
            // must not be visible.
            assertTrue(third == null || third.getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void textClocksFollowTheDisplaySettings() throws Exception {
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 1, true, 0);
        // Sets a 12-hour format, a "dd.MM" date suffix, bold font, an opaque red color and a
        // resize value of "2".
        PreferencesUtils.getPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_use_24hour_format_key), false)
                .putString(context.getString(R.string.pref_widget_display_date_key), "dd.MM")
                .putBoolean(context.getString(R.string.pref_widget_font_bold_key), true)
                .putInt(context.getString(R.string.pref_widget_font_color_key), 0xFFFF0000)
                .putString(context.getString(R.string.pref_widget_font_resize_key), "2").apply();
        int id = widgets.createWidget(WorldClockWidget.class, R.layout.widget_4x1);
        TestClocks.settle(context);
        View view = widgets.getViewFor(id);
        TextClock clock = view.findViewById(R.id.list_item_clock);
        // With no offset clock, the TextClock is used and set to the clock's zone.
        assertEquals("Asia/Tokyo", clock.getTimeZone());
        assertEquals("h:mm a dd.MM", clock.getFormat12Hour().toString());
        // Both the 12-hour and the 24-hour pattern receive the same 12-hour pattern with the date
        // appended, so the output does not depend on the system's hour setting.
        assertEquals("h:mm a dd.MM", clock.getFormat24Hour().toString());
        TextView title = view.findViewById(R.id.list_item_title);
        assertEquals(0xFFFF0000, title.getCurrentTextColor());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        // The title size is the layout's base dimension multiplied by the resize value 2.
        assertEquals(2 * context.getResources().getDimension(R.dimen.textSizeWidget4x1), title.getTextSize(), 0.01f);
        // the second slot has no clock
        assertEquals(View.INVISIBLE, view.findViewById(R.id.list_item_title_1).getVisibility());
    }

    @Test
    public void clocksBeyondTheSlotsRotateByOnePerBuild() throws Exception {
        // Seventeen shown clocks, more than any layout has slots.
        for (int i = 0; i <= 16; i++) {
            TestClocks.add(context, "Asia/Tokyo", "C" + i, i, true, 0);
        }
        // Slot counts follow KINDS order: 2, 4, 16 and 16, which picks the last title view checked
        // for each kind.
        int[] slots = { 2, 4, 16, 16 };
        for (int k = 0; k < KINDS.length; k++) {
            ClockWidgetBase widget = (ClockWidgetBase) KINDS[k].newInstance();
            // buildViews is called twice on one instance, and each result is applied to a fresh
            // FrameLayout. The first build shows C0 to C(slots-1), and the second starts one clock
            // later, at C1 through C(slots).
            View first = widget.buildViews(context).apply(context, new FrameLayout(context));
            View second = widget.buildViews(context).apply(context, new FrameLayout(context));
            int last = widget.getTitleViewIds()[slots[k] - 1];
            assertEquals("C0", text(first, R.id.list_item_title));
            assertEquals("C" + (slots[k] - 1), text(first, last));
            assertEquals("C1", text(second, R.id.list_item_title));
            assertEquals("C" + slots[k], text(second, last));
        }
    }
}
