// Stand-in for the measurement SDK's event-param builder (not served).
package com.google.android.gms.internal.measurement;

public class EventParamBuilder {
    public String name;
    public Object value;

    public void setName(String name) {
        this.name = name;
    }
}
