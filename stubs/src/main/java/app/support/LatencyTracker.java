// Stand-in for the ads SDK's latency recorder (not served).
package app.support;

import android.util.Log;

import com.google.android.gms.internal.ads.TimedRequest;

public final class LatencyTracker {
    public static void record(TimedRequest request, String key, long millis) {
        Log.d("Ads", key + "=" + millis + " ms for " + request);
    }
}
