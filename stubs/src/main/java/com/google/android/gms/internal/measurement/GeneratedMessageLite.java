// Stand-in for the measurement SDK's protobuf-lite message base (not served).
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite {
    static final Map<Class, GeneratedMessageLite> defaults = new ConcurrentHashMap<>();

    public Object dynamicMethod(int methodId) {
        // Generated protobuf-lite messages answer this; here every call throws instead.
        throw new UnsupportedOperationException();
    }

    public static void registerDefaultInstance(Class type, GeneratedMessageLite defaultInstance) {
        defaults.put(type, defaultInstance);
    }
}
