// Stand-in for the measurement SDK's client controller (not served).
package app.measurement;

import util.EventInterceptor;

public class MeasurementController extends MeasurementComponent {
    public EventInterceptor eventInterceptor;
    public boolean triggerRegistrationPending;
    public int triggerBackoff = 1;

    public MeasurementController(MeasurementHost host) {
        super(host);
    }

    public MeasurementHost getRuntime() {
        return host;
    }

    /** Stores the measurement-enabled setting (null clears it) when persist is set. */
    public void applyEnabled(Boolean enabled, boolean persist) {
        checkOnWorkerThread();
        getLog().verbose.logValue(enabled, "Setting app measurement enabled");
        if (persist) {
            if (enabled == null) {
                getPreferences().getSharedPreferences().edit().remove("measurement_enabled").apply();
            } else {
                getPreferences().getSharedPreferences().edit().putBoolean("measurement_enabled", enabled).apply();
            }
        }
    }

    public ServiceClient getServiceClient() {
        return host.service;
    }

    /** No trigger URIs are queued in this build, so there is nothing further to register. */
    public void registerNextTrigger() {
        getLog().verbose.log("No more trigger URIs to register");
    }
}
