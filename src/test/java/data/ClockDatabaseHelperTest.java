/*
 * Places a 4x1 widget while no clock is stored and checks that it shows the no-clocks title. Then
 * it inserts Tokyo and calls notifyClocksChanged; after the main looper runs, the same widget's
 * title must read Tokyo. Calling reset in setUp clears the providers' cached entries, so the
 * widget draws from the database and not from an earlier test's cache.
 */
package data;

import static app.worldclock.widget.TestClocks.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.worldclock.widget.TestClocks;
import tm.app.worldClock.R;
import tm.app.worldClock.WorldClockWidget;

@RunWith(RobolectricTestRunner.class)
public class ClockDatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestClocks.reset(context);
    }

    @Test
    public void notifyingAnInsertRedrawsPlacedWidgets() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(WorldClockWidget.class, R.layout.widget_4x1);
        TestClocks.settle(context);
        assertEquals(context.getString(R.string.no_clocks_defined), text(widgets.getViewFor(id), R.id.list_item_title));

        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 99, true, 0);
        ClockDatabaseHelper.notifyClocksChanged(context);
        // The redraw happens through main-looper work, so the looper is idled before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tokyo", text(widgets.getViewFor(id), R.id.list_item_title));
    }
}
