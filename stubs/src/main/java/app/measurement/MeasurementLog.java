// Stand-in for the measurement SDK's log (not served); writes to android.util.Log, tag "FA".
package app.measurement;

import android.util.Log;

public class MeasurementLog {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel notice = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);

    public static SafeValue safeAppId(String appId) {
        return new SafeValue(appId);
    }
}
