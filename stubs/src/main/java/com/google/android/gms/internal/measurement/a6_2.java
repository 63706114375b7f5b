// Stand-in for the measurement SDK's message schema info (not served).
package com.google.android.gms.internal.measurement;

public class a6_2 {
    public final z4_2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public a6_2(z4_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
