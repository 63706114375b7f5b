// Stand-in for the crash-log SDK's log-message task; writes to android.util.Log.
package logging;

import android.util.Log;

/**
 * Writes one message with its time since the log started.
 */
public class LogEntry implements Runnable {

    public final Tracker tracker;
    public final long elapsed;
    public final String message;

    public LogEntry(Tracker tracker, long elapsed, String message) {
        this.tracker = tracker;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("CrashLog", elapsed + " ms: " + message);
    }
}
