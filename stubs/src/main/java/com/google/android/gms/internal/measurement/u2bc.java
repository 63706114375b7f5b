// Stand-in for the measurement SDK's EES event (not served).
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.Objects;

public class u2bc {
    public final String ʺ;
    public final long timestamp;
    public final Map params;

    public u2bc(String name, long timestamp, Map params) {
        this.ʺ = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof u2bc)) {
            return false;
        }
        u2bc other = (u2bc) o;
        return ʺ.equals(other.ʺ) && timestamp == other.timestamp && params.equals(other.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ʺ, timestamp, params);
    }
}
