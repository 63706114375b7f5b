// Stand-in for the ads SDK's shared-preference settings (not served).
package app.adsettings;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.internal.ads.AppSettings;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

/** The "admob" settings, loaded by DispatchTask 6; each field keeps its default until then. */
public class AdPreferenceStore {
    public final Object lock = new Object();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean useHttps, contentUrlOptedOut, gadIdless, contentVerticalOptedOut, linkedDevice;
    public String contentUrlHashes = "", contentVerticalHashes = "", displayCutout = "", inspectorInfo = "",
            linkedAdUnit = "", inspectorUiStorage = "{}", gdprApplies = "", purposeConsents = "", tcString = "";
    public int versionCode = -1, requestInSessionCount = -1, appMeasurementNpa = -1, sdAppMeasureNpa = -1,
            hasConsentForCookies = -1;
    public long appLastBackgroundTimeMs, firstAdRequestTimeMs, sdAppMeasureNpaTimestamp;
    public AppSettings appSettings = new AppSettings("{}", 0L);
    public Set<String> neverPoolSlots = Collections.emptySet();
    public JSONObject nativeAdvancedSettings = new JSONObject();

    public void onPreferencesLoaded() {
        Log.d("Ads", "Ad preferences loaded");
    }
}
