// Stand-in for the crash log's report payload (not served).
package shared;

public class CrashReport {
    public final String text;

    public CrashReport(String text) {
        this.text = text;
    }
}
