// Stand-in for the ads SDK's internal ad web view (not served).
package com.google.android.gms.internal.ads;

public interface AdWebView extends GmsgEventListener {
    Info requestInfo();

    /** The view's request info: its user agent. */
    final class Info {
        public final String userAgent;

        public Info(String userAgent) {
            this.userAgent = userAgent;
        }
    }
}
