// Stand-in for the measurement SDK's persisted client state (not served).
package app.measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.StoredLong;

import java.util.concurrent.atomic.AtomicReference;

public class MeasurementPreferences extends MeasurementComponent {
    public final StoredLong sessionId = new StoredLong();
    public long lastActivityMs;
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    public final AtomicReference<Bundle> storedParameters = new AtomicReference<>();
    public final ConsentSettings consent = new ConsentSettings();
    private SparseArray triggerRegistrations = new SparseArray();

    public MeasurementPreferences(MeasurementHost host) {
        super(host);
    }

    public ConsentSettings getConsent() {
        return consent;
    }

    public ConsentSettings consent() {
        return getConsent();
    }

    /** A session ends after 30 minutes without activity. */
    public boolean isSessionTimedOut(long nowMs) {
        // Fixed at 30 minutes here, unlike the measurement SDK, where 30 minutes is only the
        // default that FirebaseAnalytics.setSessionTimeoutDuration can change.
        return nowMs - lastActivityMs > 30 * 60 * 1000L;
    }

    public SharedPreferences getSharedPreferences() {
        return host.context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    }

    public SparseArray getTriggerRegistrations() {
        return triggerRegistrations.clone();
    }

    public void setTriggerRegistrations(SparseArray registrations) {
        triggerRegistrations = registrations.clone();
    }
}
