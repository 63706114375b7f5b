// Stand-in for the measurement SDK's component base (not served).
package app.measurement;

import com.google.android.gms.common.util.Clock;

/** A part of the runtime: reaches the worker, clock, flags, preferences and log through host. */
public abstract class MeasurementComponent {
    public final MeasurementHost host;
    public boolean initialized;

    public MeasurementComponent(MeasurementHost host) {
        this.host = host;
    }

    public void initialize() {
        initialized = true;
    }

    public void checkOnWorkerThread() {
        host.worker.checkOnWorkerThread();
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public Clock getClock() {
        return host.getClock();
    }

    public FlagStore getConfig() {
        return host.flags;
    }

    public MeasurementPreferences getPreferences() {
        return host.preferences;
    }

    public MeasurementLog getLog() {
        return host.log;
    }

    public MeasurementLog logger() {
        return getLog();
    }

    public MeasurementPreferences prefs() {
        return getPreferences();
    }
}
