// Stand-in for the measurement SDK's log name formatter (not served).
package app.measurement;

/** Names are logged as given. */
public class LogFormatter {
    public String format(String appId) {
        return appId;
    }

    public String paramName(String name) {
        return name;
    }
}
