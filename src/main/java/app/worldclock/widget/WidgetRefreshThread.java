/*
 * Background thread that sends the provider's tick broadcast on a schedule lined up with the wall
 * clock. intervalMillis is changed from outside under this object's lock and then the thread is
 * interrupted, so the current sleep ends early. Setting stopped and interrupting ends the loop.
 */
package app.worldclock.widget;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

public final class WidgetRefreshThread extends Thread {
    public final String action;
    public final Context appContext;
    public final Intent intent;
    public final PowerManager powerManager;
    public volatile long intervalMillis;
    public boolean stopped;

    /**
     * Starts itself at the end of the constructor. Until scheduleRefresh sets a real interval, it
     * waits ten days. The intent names the provider class explicitly.
     */
    public WidgetRefreshThread(Context context, Class cls, String str) {
        this.action = str;
        this.appContext = context.getApplicationContext();
        Intent intent = new Intent(str);
        this.intent = intent;
        intent.setClass(this.appContext, cls);
        this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.powerManager = (PowerManager) context.getSystemService("power");
        this.intervalMillis = 864000000L;
        this.stopped = false;
        start();
    }

    @Override
    public final void run() {
        long j;
        Log.d("f", "Starting refresh thread: " + this.action);
        broadcast:
        while (true) {
            // Sent once as the thread starts, and again after each wake while the screen is on.
            this.appContext.sendBroadcast(this.intent);
            while (!this.stopped) {
                // Sleep until the next multiple of the interval, at least half an interval ahead
                synchronized (this) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long j2 = this.intervalMillis;
                    // Counted in whole intervals from the epoch. With 60 000 ms and 20 s into a
                    // minute, the wait is 40 s; at 45 s in, 15 s is under half an interval, so the
                    // wait becomes 75 s.
                    j = j2 - (currentTimeMillis % j2);
                    if (j < j2 / 2) {
                        j += j2;
                    }
                }
                try {
                    // An interrupt only ends the sleep early; the loop goes on to the screen
                    // check.
                    Thread.sleep(j);
                } catch (InterruptedException unused) {
                }
                // Only broadcast while the screen is on
                if (this.powerManager.isInteractive()) {
                    continue broadcast;
                }
            }
            // Reached once stopped is set. If a stop arrives during a sleep while the screen is
            // on, one more broadcast is sent before the check.
            Log.d("f", "Stopping refresh thread: " + this.action);
            return;
        }
    }
}
