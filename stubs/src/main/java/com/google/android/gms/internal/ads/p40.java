// Stand-in for the ads SDK's internal "already computed" supplier marker (not served).
package com.google.android.gms.internal.ads;

public final class p40 implements k11 {
    public static final p40 ˠ = new p40();

    @Override
    public Object ʺ_2() {
        throw new IllegalStateException();
    }
}
