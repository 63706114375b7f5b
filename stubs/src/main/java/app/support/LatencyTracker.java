// Stand-in for the ads SDK's latency recorder (not served).
package app.support;

import android.util.Log;

import com.google.android.gms.internal.ads.le0;

public final class LatencyTracker {
    public static void record(le0 request, String key, long millis) {
        Log.d("Ads", key + "=" + millis + " ms for " + request);
    }
}
