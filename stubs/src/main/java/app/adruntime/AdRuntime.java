// Stand-in for the ads SDK's runtime singletons (not served).
package app.adruntime;

import com.google.android.gms.common.util.DefaultClock;

import app.adsettings.AdErrorLog;
import app.web.CookieSupport;

public class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();
    public final AdErrorLog crashReporter = new AdErrorLog();
    public final Object clock = DefaultClock.getInstance();
    public final CookieSupport webSupport = new CookieSupport();
}
