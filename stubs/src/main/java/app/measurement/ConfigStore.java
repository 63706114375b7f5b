// Stand-in for the measurement SDK's per-app config cache (not served).
package app.measurement;

import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.u2e2;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    public final Map<String, s1_2> eesConfigs = new HashMap<>();
    public final Map<String, u2e2> eesCache = new HashMap<>();
}
