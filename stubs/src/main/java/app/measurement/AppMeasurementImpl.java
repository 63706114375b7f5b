// Stand-in for the measurement SDK's AppMeasurement facade (not served).
package app.measurement;

public class AppMeasurementImpl {
    public final MeasurementHost host;

    public AppMeasurementImpl(MeasurementHost host) {
        this.host = host;
    }

    public FlagStore getStore() {
        return host.flags;
    }

    public AppIdentity getSettings() {
        return host.identity;
    }

    public MeasurementPreferences getConfig() {
        return host.preferences;
    }

    public ServiceClient getService() {
        return host.service;
    }
}
