// Stand-in for the protobuf-lite enum verifier constant (not served).
package com.google.android.gms.internal.ads;

public final class EnumVerifier {
    public static final Object INSTANCE = new Object();
}
