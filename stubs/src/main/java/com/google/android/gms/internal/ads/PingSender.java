// Stand-in for the ads SDK's internal ping sink (not served; sends nothing).
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** baseParams holds the base parameters; send receives a full parameter set. */
public class PingSender {
    public Map baseParams = new ConcurrentHashMap();

    public void send(Map params, boolean immediate) {
        Log.d("Ads", "Ping not sent (no network in this build): " + params);
    }
}
