// Stand-in for the measurement SDK's remote flags (not served).
package app.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values set by flag name, for every app id; a flag without one reads as its default. */
public class FlagStore {
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    private Object get(Flag flag) {
        Object value = values.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }

    public boolean isEnabled(String appId, Flag flag) {
        return (Boolean) get(flag);
    }

    public String getString(String appId, Flag flag) {
        return (String) get(flag);
    }

    public long getLong(String appId, Flag flag) {
        return ((Number) get(flag)).longValue();
    }

    public int getInt(String appId, Flag flag) {
        return ((Number) get(flag)).intValue();
    }

    public double getDouble(String appId, Flag flag) {
        return ((Number) get(flag)).doubleValue();
    }
}
