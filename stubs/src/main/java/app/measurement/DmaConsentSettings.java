// Stand-in for the measurement SDK's DMA consent settings (not served).
package app.measurement;

/** Serialized as "source:values"; nothing stored parses as source 100, the lowest precedence. */
public class DmaConsentSettings {
    public final int source;
    public final String serialized;

    public DmaConsentSettings(int source, String values) {
        this.source = source;
        this.serialized = source + ":" + values;
    }

    public static DmaConsentSettings parse(String serialized) {
        int colon = serialized == null ? -1 : serialized.indexOf(':');
        if (colon < 0) {
            return new DmaConsentSettings(100, "");
        }
        return new DmaConsentSettings(Integer.parseInt(serialized.substring(0, colon)), serialized.substring(colon + 1));
    }

    @Override
    public String toString() {
        return serialized;
    }
}
