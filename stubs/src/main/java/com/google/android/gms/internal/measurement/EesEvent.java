// Stand-in for the measurement SDK's EES event (not served).
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.Objects;

public class EesEvent {
    public final String name;
    public final long timestamp;
    public final Map params;

    public EesEvent(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EesEvent)) {
            return false;
        }
        EesEvent other = (EesEvent) o;
        return name.equals(other.name) && timestamp == other.timestamp && params.equals(other.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, timestamp, params);
    }
}
