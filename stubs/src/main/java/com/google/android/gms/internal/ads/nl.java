// Stand-in for the ads SDK's internal GMSG constants (not served).
package com.google.android.gms.internal.ads;

public final class nl {
    public static final dl ʺ = new dl();
}
