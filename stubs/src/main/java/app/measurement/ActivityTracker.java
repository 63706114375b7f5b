// Stand-in for the measurement SDK's activity tracker (not served).
package app.measurement;

public class ActivityTracker {
    public long lastActivity;

    public void recordActivity(long elapsedRealtime) {
        lastActivity = elapsedRealtime;
    }
}
