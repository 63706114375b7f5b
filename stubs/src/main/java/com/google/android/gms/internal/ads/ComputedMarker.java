// Stand-in for the ads SDK's internal "already computed" supplier marker (not served).
package com.google.android.gms.internal.ads;

public final class ComputedMarker implements Supplier {
    public static final ComputedMarker INSTANCE = new ComputedMarker();

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
