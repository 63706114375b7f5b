// Stand-in for the crash log's flush job (not served).
package jobs;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

/** Kind 18: flushes the sender's transport (a log line here, nothing is sent) and opens the latch. */
public class FilterTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public FilterTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        Log.d("FirebaseCrashlytics", "Flushing transport of " + target + " (kind " + kind + ")");
        ((CountDownLatch) arg).countDown();
    }
}
