// Stand-in for the crash-log SDK's background log writer.
package logging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A single daemon worker thread on which log entries run in order.
 */
public class Tracker {

    public final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crash-log");
        thread.setDaemon(true);
        return thread;
    });
}
