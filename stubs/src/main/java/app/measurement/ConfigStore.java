// Stand-in for the measurement SDK's per-app config cache (not served).
package app.measurement;

import com.google.android.gms.internal.measurement.EesConfig;
import com.google.android.gms.internal.measurement.EesEngine;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    public final Map<String, EesConfig> eesConfigs = new HashMap<>();
    public final Map<String, EesEngine> eesCache = new HashMap<>();
}
