// Stand-in for the ads SDK's internal ad web view (not served).
package com.google.android.gms.internal.ads;

public interface ex extends um {
    Info ˊ();

    /** The view's request info; ˏ is its user agent. */
    final class Info {
        public final String ˏ;

        public Info(String userAgent) {
            this.ˏ = userAgent;
        }
    }
}
