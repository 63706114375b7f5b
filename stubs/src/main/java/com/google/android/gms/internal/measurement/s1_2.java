// Stand-in for the measurement SDK's EES config (not served).
package com.google.android.gms.internal.measurement;

public class s1_2 {
    private final int entries;

    public s1_2(int entries) {
        this.entries = entries;
    }

    public int ˏ() {
        return entries;
    }
}
