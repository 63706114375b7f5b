// Stand-in for the measurement SDK's flag preload (not served).
package com.google.android.gms.internal.measurement;

public final class FlagPreloader {
    /** Flags are read directly from the FlagStore here, so there is nothing to preload. */
    public static void preload() {
    }
}
