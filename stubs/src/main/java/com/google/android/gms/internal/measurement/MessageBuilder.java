// Stand-in for the measurement SDK's message builder (not served).
package com.google.android.gms.internal.measurement;

public class MessageBuilder {
    public final int kind;
    public final Object defaultInstance;

    public MessageBuilder(int kind, Object defaultInstance) {
        this.kind = kind;
        this.defaultInstance = defaultInstance;
    }
}
