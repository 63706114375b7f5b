// Stand-in for the protobuf-lite message builder (not served).
package com.google.android.gms.internal.ads;

public class MessageBuilder {
    public final GeneratedMessageLite defaultInstance;

    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
