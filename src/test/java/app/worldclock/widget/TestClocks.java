/*
 * Shared helpers for the widget and activity tests. add writes one clock row, and reset zeroes the
 * providers' static fields and stops the refresh threads. settle blocks until every registered
 * refresh thread has broadcast once, then drains the main looper. text and assertTime read and
 * check what a view shows. Tests call reset in @Before, then add clocks, place widgets and call
 * settle before reading any view.
 */
package app.worldclock.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
import tm.app.worldClock.WorldClockWidget1x1;
import tm.app.worldClock.WorldClockWidget2x1;
import tm.app.worldClock.WorldClockWidgetResizable;
import tm.app.worldClock.WorldClockWidgetResizable2Col;

/** Test support: stores clocks, and clears the widgets' process-wide state a new process would not have. */
public final class TestClocks {
    /**
     * Opens a helper, inserts and closes it on every call, so each row is written before the test
     * reads it back; offset is in minutes, as assertTime applies it.
     */
    public static void add(Context context, String zone, String title, int order, boolean shown, int offset) {
        ClockDatabaseHelper helper = new ClockDatabaseHelper(context, 19);
        ClockDatabaseHelper.insertClock(helper.database, new ClockEntry(0, zone, title, "", order, shown, offset));
        ClockRepository.close(helper);
    }

    public static void reset(Context context) {
        // Each provider subclass keeps its own copy of these statics, so every subclass is listed;
        // a field left out here would carry over into the next test.
        ClockWidgetProvider.clockEntries = null;
        ClockWidgetProvider.registeredReceivers.clear();
        WorldClockWidget.appWidgetManager = WorldClockWidget2x1.appWidgetManager = WorldClockWidget1x1.appWidgetManager = null;
        WorldClockWidgetResizable.appWidgetManager = WorldClockWidgetResizable2Col.appWidgetManager = null;
        WorldClockWidget.refreshInterval = WorldClockWidget2x1.refreshInterval = WorldClockWidget1x1.refreshInterval = 0;
        WorldClockWidgetResizable.refreshInterval = WorldClockWidgetResizable2Col.refreshInterval = 0;
        WorldClockWidget.firstItemIndex = WorldClockWidget2x1.firstItemIndex = 0;
        WorldClockWidgetResizable.itemIndex = WorldClockWidgetResizable2Col.itemIndex = 0;
        WorldClockWidget.receiverRegistered = WorldClockWidget2x1.receiverRegistered = false;
        WorldClockWidgetResizable.receiverRegistered = WorldClockWidgetResizable2Col.receiverRegistered = false;
        WorldClockWidget1x1.receiverRegistered = false;
        // Holds the map's monitor while every thread is flagged stopped and interrupted and the
        // map is cleared, so the next placed widget registers a new thread.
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

    /** Waits for each refresh thread's first tick (fails after 10 s) and delivers what is pending on the main thread. */
    public static void settle(Context context) throws InterruptedException {
        // Iterates over an array copy, so threads registered or removed meanwhile do not disturb
        // the loop.
        for (Object thread : RefreshThreadRegistry.instance.threads.values().toArray()) {
            String action = ((WidgetRefreshThread) thread).action;
            // Polls the recorded broadcasts every 10 ms for one carrying this thread's action;
            // 1000 rounds of 10 ms give the 10 s limit in the message.
            for (int i = 0; shadowOf((android.app.Application) context).getBroadcastIntents().stream()
                    .noneMatch(intent -> action.equals(intent.getAction())); i++) {
                assertTrue("no " + action + " tick within 10 s", i < 1000);
                Thread.sleep(10);
            }
        }
        // Runs the main-looper work those ticks queued, so the redraws are done before the caller
        // reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if no view has that id.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown time must be now (at the start or the end of the check) in the zone, shifted by the minutes. */
    public static void assertTime(String zone, int minutes, long before, String shown) {
        // Hours and minutes only, so a shown value with seconds or in another pattern never
        // matches.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(zone));
        // Example: in Tokyo with minutes 30, if the check starts at 09:59:59.9 and ends at
        // 10:00:00.1 local time, both 10:29 and 10:30 pass.
        String early = format.format(new Date(before + minutes * 60000L));
        String late = format.format(new Date(System.currentTimeMillis() + minutes * 60000L));
        assertTrue(shown + " in " + early + "/" + late, early.equals(shown) || late.equals(shown));
    }
}
