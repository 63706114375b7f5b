// Stand-in for the ads SDK's internal GMSG constant type (not served).
package com.google.android.gms.internal.ads;

public class dl {
}
