// Stand-in for the crash-log SDK's singleton (Crashlytics getInstance).
package tracking;

import logging.DebugMonitor;

/**
 * One instance per process holding the crash log.
 */
public class AppTrackers {

    private static AppTrackers instance;

    public final DebugMonitor debugMonitor = new DebugMonitor();

    public static synchronized AppTrackers getInstance() {
        if (instance == null) {
            instance = new AppTrackers();
        }
        return instance;
    }
}
