// Stand-in for the measurement SDK's event filter message (not served).
package com.google.android.gms.internal.measurement;

public class f1_2 extends z4_2 {
    private final int filterId;

    public f1_2(int filterId) {
        this.filterId = filterId;
    }

    public int ˏ() {
        return filterId;
    }
}
