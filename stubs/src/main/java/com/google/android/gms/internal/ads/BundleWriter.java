// Stand-in for the ads SDK's internal bundle signal (not served).
package com.google.android.gms.internal.ads;

public interface BundleWriter {
    void writeTo(Object target);
}
