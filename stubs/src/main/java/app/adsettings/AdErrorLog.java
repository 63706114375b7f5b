// Stand-in for the ads SDK's crash reporter (not served).
package app.adsettings;

import android.util.Log;

public class AdErrorLog {
    public static void logException(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public void report(String where, Throwable t) {
        Log.e("Ads", "Reported from " + where, t);
    }
}
