// Stand-in for the protobuf-lite message schema info (not served).
package com.google.android.gms.internal.ads;

public class ji1 {
    public final xg1 defaultInstance;
    public final String info;
    public final Object[] objects;

    public ji1(xg1 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
