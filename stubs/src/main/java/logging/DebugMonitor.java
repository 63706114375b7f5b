// Stand-in for the crash-log SDK's core (start time and log writer).
package logging;

/**
 * The time the log started and the tracker that writes its entries.
 */
public class DebugMonitor {

    public final long startTime = System.currentTimeMillis();
    public final Tracker tracker = new Tracker();
}
