// Stand-in for the ads SDK's QueryInfo.generate (not served; makes no network call).
package app.loader;

import android.content.Context;
import android.util.Log;

import app.adrequest.AdRequestData;

public final class QueryInfoLoader {
    /**
     * Never calls back, unlike QueryInfo.generate.
     */
    public static void load(Context context, AdRequestData request, QueryCallback callback) {
        Log.i("Ads", "Query info not generated (no ads service in this build): " + request.extras);
    }
}
