// Stand-in for the measurement SDK's default-event-params builder (not served).
package com.google.android.gms.internal.measurement;

public class h2_2 {
    /** The message being built. */
    public final Object ː;

    h2_2(i2_2 message) {
        this.ː = message;
    }

    /** Copy-on-write step of the builder; the message here is never shared, so nothing to copy. */
    public void ʽ() {
    }

    public void ʿ(l2_2 param) {
        ((i2_2) ː).params.add(param);
    }

    public Object ʻ() {
        return ː;
    }
}
