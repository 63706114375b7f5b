// Stand-in for the ads SDK's tracking-URL pinger (not served; makes no network call).
package requests;

import android.content.Context;
import android.util.Log;

public class HttpTracker {
    public final Context context;
    public final String userAgent;
    public final String url;

    public HttpTracker(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    public void track() {
        Log.i("Ads", "Tracking URL not sent (no network in this build): " + url);
    }
}
