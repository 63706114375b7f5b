/*
 * Refreshes the main screen at once and then at each minute boundary, using a main-looper handler,
 * so refreshClocks runs on the UI thread.
 */
package app.worldclock.widget;

import android.os.Handler;
import android.os.Looper;

import tm.app.worldClock.WorldClockActivity;

/**
 * Keeps the main screen's times live: each tick refreshes the clocks and posts the next tick for
 * the start of the next minute. RelativeLayoutPlus starts it while the window is shown.
 */
public final class ClockTicker {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunnable;

    public ClockTicker(final WorldClockActivity activity) {
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                activity.refreshClocks();
                // Waits until the next whole minute: at 12:00:45.300 the remainder is 45,300 ms,
                // so the next tick waits 14,700 ms.
                handler.postDelayed(this, 60000L - System.currentTimeMillis() % 60000L);
            }
        };
    }

    public void start() {
        // Removing first keeps a repeated start() from running two chains of ticks.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }
}
