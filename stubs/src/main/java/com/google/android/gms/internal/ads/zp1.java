// Stand-in for the ads SDK's internal stored long (not served).
package com.google.android.gms.internal.ads;

public class zp1 {
    private long value;

    public synchronized long ʺ_2() {
        return value;
    }

    public synchronized void ʻ(long value) {
        this.value = value;
    }
}
