// Stand-in for the measurement SDK's default parser (not served).
package com.google.android.gms.internal.measurement;

public class DefaultInstanceBasedParser implements Parser {
    public final GeneratedMessageLite defaultInstance;

    public DefaultInstanceBasedParser(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
