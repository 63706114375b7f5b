// Stand-in for the ads SDK's internal stored long (not served).
package com.google.android.gms.internal.ads;

public class StoredLong {
    private long value;

    public synchronized long get() {
        return value;
    }

    public synchronized void set(long value) {
        this.value = value;
    }
}
