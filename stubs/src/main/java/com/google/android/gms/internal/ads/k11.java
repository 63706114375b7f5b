// Stand-in for the ads SDK's internal Supplier (not served).
package com.google.android.gms.internal.ads;

public interface k11 {
    Object ʺ_2();
}
