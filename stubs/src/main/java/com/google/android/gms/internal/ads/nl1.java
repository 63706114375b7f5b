// Stand-in for the protobuf-lite enum verifier constant (not served).
package com.google.android.gms.internal.ads;

public final class nl1 {
    public static final Object ʺ = new Object();
}
