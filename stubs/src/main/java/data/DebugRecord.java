// Stand-in for the measurement SDK's debug record (not served).
package data;

public class DebugRecord {
    public final String message;

    public DebugRecord(String message) {
        this.message = message;
    }
}
