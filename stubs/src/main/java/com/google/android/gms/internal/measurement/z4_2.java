// Stand-in for the measurement SDK's protobuf-lite message base (not served).
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class z4_2 {
    static final Map<Class, z4_2> defaults = new ConcurrentHashMap<>();

    public Object ˀ(int methodId) {
        throw new UnsupportedOperationException();
    }

    public static void ˇ(Class type, z4_2 defaultInstance) {
        defaults.put(type, defaultInstance);
    }
}
