// Stand-in for the ads SDK's internal ping sink (not served).
package com.google.android.gms.internal.ads;

public class oe0 extends pe0 {
}
