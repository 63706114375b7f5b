// Stand-in for the measurement SDK's enum verifier constant (not served).
package com.google.android.gms.internal.measurement;

public final class y1_2 {
    public static final Object ʺ = new Object();
}
