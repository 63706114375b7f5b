package data;

import static app.worldclock.widget.TestClocks.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.worldclock.widget.ClockEntry;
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
    public void clocksAreStoredFoundUpdatedAndDeleted() {
        ClockDatabaseHelper helper = new ClockDatabaseHelper(context, 19);
        SQLiteDatabase db = (SQLiteDatabase) helper.database;
        ClockDatabaseHelper.insertClock(db, new ClockEntry(0, "Asia/Tokyo", "Tokyo", "Japan", 99, true, 0));
        ClockDatabaseHelper.insertClock(db, new ClockEntry(0, "Europe/Paris", "Paris", "France", 99, true, 0));
        ClockEntry paris = helper.findClock(2);
        assertEquals("Europe/Paris", paris.timeZoneId);
        assertEquals("France", paris.description);

        paris.title = "Paname";
        paris.offset = -30;
        paris.showInWidget = false;
        ClockDatabaseHelper.updateClock(db, paris);
        ClockDatabaseHelper.deleteClock(db, 1);
        paris = helper.findClock(2);
        assertEquals("Paname", paris.title);
        assertEquals(-30, paris.offset);
        assertFalse(paris.showInWidget);
        assertNull(helper.findClock(1));
        ClockRepository.close(helper);
    }

    @Test
    public void notifyingAnInsertRedrawsPlacedWidgets() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(WorldClockWidget.class, R.layout.widget_4x1);
        TestClocks.settle(context);
        assertEquals(context.getString(R.string.no_clocks_defined), text(widgets.getViewFor(id), R.id.list_item_title).toString());

        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 99, true, 0);
        ClockDatabaseHelper.notifyClocksChanged(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tokyo", text(widgets.getViewFor(id), R.id.list_item_title).toString());
    }
}
