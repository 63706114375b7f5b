// Stand-in for the ads SDK's internal ping sink (not served).
package com.google.android.gms.internal.ads;

public class AdPingSender extends PingSender {
}
