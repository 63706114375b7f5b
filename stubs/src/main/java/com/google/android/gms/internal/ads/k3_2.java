// Stand-in for the measurement SDK's internal session tracker (not served).
package com.google.android.gms.internal.ads;

import app.measurement.MeasurementComponent;

/** Remembers when the session was last updated (elapsed realtime). */
public class k3_2 {
    public final MeasurementComponent ˠ;
    public long lastUpdate;

    public k3_2(MeasurementComponent owner) {
        this.ˠ = owner;
    }

    public void ʾ(long elapsedRealtime, boolean foreground, boolean force) {
        lastUpdate = elapsedRealtime;
        ˠ.getPreferences().lastActivityMs = ˠ.getClock().currentTimeMillis();
        ˠ.getLog().verbose.logValue(elapsedRealtime, "Session updated at");
    }
}
