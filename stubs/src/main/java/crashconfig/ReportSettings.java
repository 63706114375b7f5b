// Stand-in for the crash log's send-rate settings (not served).
package crashconfig;

public class ReportSettings {
    public final double capacity;
    public final double rate;
    public final long intervalSeconds;

    public ReportSettings(double capacity, double rate, long intervalSeconds) {
        this.capacity = capacity;
        this.rate = rate;
        this.intervalSeconds = intervalSeconds;
    }
}
