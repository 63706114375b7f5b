// Stand-in for the remote-config client (Firebase Remote Config is not served here): it serves
// the default values that remoteconfig.RemoteConfigDefaults loads from res/xml; nothing is fetched.
package config;

import android.content.Context;

import java.util.HashMap;

/**
 * Remote-config values by key, as loaded from the defaults XML.
 */
public class ConfigManager {
    private static ConfigManager instance;

    public final HashMap<String, String> values = new HashMap<>();

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** True only for a stored "true" (or "1"); a missing key gives false. */
    public boolean getBoolean(String key) {
        String value = values.get(key);
        // Real Remote Config also reads "t", "yes", "y" and "on" as true, in any case; here only
        // "true" (any case) and "1" are.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** The delay in ms before the rating prompt, from `rating_request_delay_ms` (0 if missing). */
    public long getRatingDelay() {
        String value = values.get("rating_request_delay_ms");
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
