// Stand-in for the ads SDK's GMSG event forwarder (not served).
package app.web;

import com.google.android.gms.internal.ads.AdWebView;

public class EventForwarder {
    public AdWebView listener;
}
