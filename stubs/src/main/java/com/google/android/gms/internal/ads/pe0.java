// Stand-in for the ads SDK's internal ping sink (not served; sends nothing).
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** ʺ holds the base parameters; the method ʺ receives a full parameter set. */
public class pe0 {
    public Map ʺ = new ConcurrentHashMap();

    public void ʺ(Map params, boolean immediate) {
        Log.d("Ads", "Ping not sent (no network in this build): " + params);
    }
}
