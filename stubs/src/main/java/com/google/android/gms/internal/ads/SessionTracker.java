// Stand-in for the measurement SDK's internal session tracker (not served).
package com.google.android.gms.internal.ads;

import app.measurement.MeasurementComponent;

/** Remembers when the session was last updated (elapsed realtime). */
public class SessionTracker {
    public final MeasurementComponent component;
    public long lastUpdate;

    public SessionTracker(MeasurementComponent owner) {
        this.component = owner;
    }

    public void updateSession(long elapsedRealtime, boolean foreground, boolean force) {
        lastUpdate = elapsedRealtime;
        component.getPreferences().lastActivityMs = component.getClock().currentTimeMillis();
        component.getLog().verbose.logValue(elapsedRealtime, "Session updated at");
    }
}
