// Stand-in for the measurement SDK's parameter value helpers (not served).
package app.measurement;

import android.os.Bundle;

/** Parameter values are strings, longs or doubles; anything else normalizes to null. */
public class ValueUtils {
    public Object normalize(Object value, String key) {
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        return null;
    }

    public void put(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value != null) {
            bundle.putString(key, value.toString());
        }
    }
}
