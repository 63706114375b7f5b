// Stand-in for the protobuf-lite message builder (not served).
package com.google.android.gms.internal.ads;

public class kl1 {
    public final xg1 defaultInstance;

    public kl1(xg1 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
