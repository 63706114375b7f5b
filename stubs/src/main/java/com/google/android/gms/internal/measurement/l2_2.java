// Stand-in for the measurement SDK's event-param builder (not served).
package com.google.android.gms.internal.measurement;

public class l2_2 {
    public String name;
    public Object value;

    public void ˀ(String name) {
        this.name = name;
    }
}
