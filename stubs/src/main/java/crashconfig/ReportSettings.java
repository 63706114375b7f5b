// Stand-in for the crash log's send-rate settings (not served).
package crashconfig;

public class ReportSettings {
    public final double capacity;
    public final double backoffBase;
    public final long intervalSeconds;

    public ReportSettings(double capacity, double backoffBase, long intervalSeconds) {
        this.capacity = capacity;
        this.backoffBase = backoffBase;
        this.intervalSeconds = intervalSeconds;
    }
}
