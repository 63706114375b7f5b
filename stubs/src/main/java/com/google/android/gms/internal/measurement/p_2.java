// Stand-in for the measurement SDK's default parser (not served).
package com.google.android.gms.internal.measurement;

public class p_2 implements y5_2 {
    public final z4_2 defaultInstance;

    public p_2(z4_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
