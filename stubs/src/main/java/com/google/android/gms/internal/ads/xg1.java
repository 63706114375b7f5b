// Stand-in for the protobuf-lite GeneratedMessageLite base (not served).
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Method ids of ˢ: 1 isInitialized, 2 null, 3 schema, 4 new, 5 builder, 6 default, 7 parser. */
public abstract class xg1 {
    static final Map<Class, xg1> defaults = new ConcurrentHashMap<>();

    public abstract Object ˢ(int methodId, xg1 other);

    public final Object ˀ() {
        return ˢ(5, null);
    }

    public static void ː(Class type, xg1 defaultInstance) {
        defaults.put(type, defaultInstance);
    }
}
