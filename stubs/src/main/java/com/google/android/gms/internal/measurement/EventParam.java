// Stand-in for the measurement SDK's event-param message (not served).
package com.google.android.gms.internal.measurement;

public final class EventParam {
    public static EventParamBuilder newBuilder() {
        return new EventParamBuilder();
    }
}
