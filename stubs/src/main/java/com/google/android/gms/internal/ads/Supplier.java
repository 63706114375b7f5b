// Stand-in for the ads SDK's internal Supplier (not served).
package com.google.android.gms.internal.ads;

public interface Supplier {
    Object get();
}
