// Stand-in for the measurement SDK's log-safe value (not served).
package app.measurement;

public class SafeValue {
    public final String value;

    public SafeValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
