// Stand-in for the measurement SDK's enum-code helper (not served).
package com.google.android.gms.internal.measurement;

public final class EnumCodes {
    /** The stored int is the enum code; 0 means unknown. */
    public static int forNumber(int value) {
        return value;
    }
}
