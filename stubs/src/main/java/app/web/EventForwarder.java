// Stand-in for the ads SDK's GMSG event forwarder (not served).
package app.web;

import com.google.android.gms.internal.ads.ex;

public class EventForwarder {
    public ex listener;
}
