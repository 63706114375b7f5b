// Stand-in for the measurement SDK's property filter message (not served).
package com.google.android.gms.internal.measurement;

public class y0_2 extends z4_2 {
    private final int filterId;
    private final boolean latestOnly;

    public y0_2(int filterId, boolean latestOnly) {
        this.filterId = filterId;
        this.latestOnly = latestOnly;
    }

    public int ˡ() {
        return filterId;
    }

    public boolean e() {
        return latestOnly;
    }
}
