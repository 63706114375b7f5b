// Stand-in for the measurement SDK's enum-code helper (not served).
package com.google.android.gms.internal.measurement;

public final class o_2 {
    /** The stored int is the enum code; 0 means unknown. */
    public static int ʼ(int value) {
        return value;
    }
}
