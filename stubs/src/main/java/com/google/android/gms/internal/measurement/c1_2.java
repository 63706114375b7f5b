// Stand-in for the measurement SDK's message builder (not served).
package com.google.android.gms.internal.measurement;

public class c1_2 {
    public final int kind;
    public final Object defaultInstance;

    public c1_2(int kind, Object defaultInstance) {
        this.kind = kind;
        this.defaultInstance = defaultInstance;
    }
}
