// Stand-in for the ads SDK's internal GMSG handler (not served).
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface GmsgHandler {
    void handle(Object view, Map params);
}
