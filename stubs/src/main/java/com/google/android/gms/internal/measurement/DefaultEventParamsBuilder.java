// Stand-in for the measurement SDK's default-event-params builder (not served).
package com.google.android.gms.internal.measurement;

public class DefaultEventParamsBuilder {
    /** The message being built. */
    public final Object instance;

    DefaultEventParamsBuilder(DefaultEventParams message) {
        this.instance = message;
    }

    /** Copy-on-write step of the builder; the message here is never shared, so nothing to copy. */
    public void copyOnWrite() {
    }

    public void addParam(EventParamBuilder param) {
        ((DefaultEventParams) instance).params.add(param);
    }

    public Object build() {
        return instance;
    }
}
