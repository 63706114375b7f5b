// Stand-in for the protobuf-lite GeneratedMessageLite base (not served).
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Method ids of dynamicMethod: 1 isInitialized, 2 null, 3 schema, 4 new, 5 builder, 6 default, 7 parser. */
public abstract class GeneratedMessageLite {
    static final Map<Class, GeneratedMessageLite> defaults = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int methodId, GeneratedMessageLite other);

    public final Object createBuilder() {
        return dynamicMethod(5, null);
    }

    public static void registerDefaultInstance(Class type, GeneratedMessageLite defaultInstance) {
        defaults.put(type, defaultInstance);
    }
}
