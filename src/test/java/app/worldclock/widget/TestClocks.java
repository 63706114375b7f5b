package app.worldclock.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import data.ClockDatabaseHelper;
import data.ClockRepository;
import tm.app.worldClock.WorldClockWidget;
import tm.app.worldClock.WorldClockWidget2x1;
import tm.app.worldClock.WorldClockWidgetResizable;
import tm.app.worldClock.WorldClockWidgetResizable2Col;

/** Test support: stores clocks, and clears the widgets' process-wide state a new process would not have. */
public final class TestClocks {
    public static void add(Context context, String zone, String title, int order, boolean shown, int offset) {
        ClockDatabaseHelper helper = new ClockDatabaseHelper(context, 19);
        ClockDatabaseHelper.insertClock((SQLiteDatabase) helper.database, new ClockEntry(0, zone, title, "", order, shown, offset));
        ClockRepository.close(helper);
    }

    public static void reset(Context context) {
        ClockWidgetProvider.clockEntries = null;
        WorldClockWidget.firstItemIndex = WorldClockWidget2x1.firstItemIndex = 0;
        WorldClockWidgetResizable.itemIndex = WorldClockWidgetResizable2Col.itemIndex = 0;
        WorldClockWidget.updatePending = WorldClockWidget2x1.updatePending = false;
        WorldClockWidgetResizable.scheduled = WorldClockWidgetResizable2Col.scheduled = false;
        tm.app.worldClock.WorldClockWidget1x1.updatePending = false;
        synchronized (RefreshThreadRegistry.instance.threads) {
            for (Object thread : RefreshThreadRegistry.instance.threads.values()) {
                ((WidgetRefreshThread) thread).stopped = true;
                ((WidgetRefreshThread) thread).interrupt();
            }
            RefreshThreadRegistry.instance.threads.clear();
        }
        // The refresh threads then send only their first tick, which settle() waits for.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
    }

    /** Waits for each refresh thread's first tick and delivers what is pending on the main thread. */
    public static void settle(Context context) throws InterruptedException {
        for (Object thread : RefreshThreadRegistry.instance.threads.values().toArray()) {
            String action = ((WidgetRefreshThread) thread).action;
            for (int i = 0; i < 300 && shadowOf((android.app.Application) context).getBroadcastIntents().stream()
                    .noneMatch(intent -> action.equals(intent.getAction())); i++) {
                Thread.sleep(10);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }

    /** The shown time must be now (at the start or the end of the check) in the zone, shifted by the minutes. */
    public static void assertTime(String zone, int minutes, long before, CharSequence shown) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(zone));
        String early = format.format(new Date(before + minutes * 60000L));
        String late = format.format(new Date(System.currentTimeMillis() + minutes * 60000L));
        assertTrue(shown + " in " + early + "/" + late, early.equals(shown.toString()) || late.equals(shown.toString()));
    }
}
