// Stand-in for the measurement SDK's event filter message (not served).
package com.google.android.gms.internal.measurement;

public class EventFilter extends GeneratedMessageLite {
    private final int filterId;

    public EventFilter(int filterId) {
        this.filterId = filterId;
    }

    public int getId() {
        return filterId;
    }
}
