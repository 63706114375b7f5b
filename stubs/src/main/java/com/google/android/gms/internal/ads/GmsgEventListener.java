// Stand-in for the ads SDK's internal GMSG event listener (not served).
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface GmsgEventListener {
    void onEvent(String event, Map params);
}
