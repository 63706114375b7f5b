// Stand-in for the measurement SDK's method-id switch map (not served).
package com.google.android.gms.internal.measurement;

public final class j1_2 {
    public static final int[] ʺ = {1, 2, 3, 4, 5, 6, 7};
}
