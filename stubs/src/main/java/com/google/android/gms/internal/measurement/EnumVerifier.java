// Stand-in for the measurement SDK's enum verifier constant (not served).
package com.google.android.gms.internal.measurement;

public final class EnumVerifier {
    public static final Object INSTANCE = new Object();
}
