// Stand-in for the measurement SDK's trigger registration (not served).
package app.measurement;

public class TriggerRegistration {
    public final int sourceId;
    public final long timestamp;
    public final String uri;

    public TriggerRegistration(int sourceId, long timestamp, String uri) {
        this.sourceId = sourceId;
        this.timestamp = timestamp;
        this.uri = uri;
    }
}
