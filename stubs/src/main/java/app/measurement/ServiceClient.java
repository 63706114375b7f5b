// Stand-in for the measurement SDK's connection to the measurement service (not served); binds the
// local MeasurementService through a MeasurementBinder.
package app.measurement;

import android.content.Context;

/**
 * service is the bound service API, or null; a call that finds none binds the local
 * MeasurementService first, and reconnect() binds it again.
 */
public class ServiceClient extends MeasurementComponent {
    public MeasurementServiceApi service;
    public boolean remote;
    public long lastUsedMs;
    private MeasurementService local;

    public ServiceClient(MeasurementHost host) {
        super(host);
    }

    public boolean isRemote() {
        return remote;
    }

    public MeasurementUtils getUtils() {
        return host.utils;
    }

    public MeasurementUtils utils() {
        return getUtils();
    }

    /** Runs the call now, binding the service first when none is bound. */
    public void runOnService(Runnable call) {
        checkOnWorkerThread();
        if (service == null) {
            reconnect();
        }
        call.run();
    }

    /** Sends the stored consent through the service. */
    public void syncConsent(boolean forceSync) {
        getLog().verbose.logValue(forceSync, "Syncing consent with the service, forced");
        runOnService(new ServiceTask(this, 1));
    }

    public Context getContext() {
        return host.context;
    }

    public void onServiceUsed() {
        lastUsedMs = getClock().elapsedRealtime();
    }

    /** Binds the local service; after a disconnect it is the same service, with its state. */
    public void reconnect() {
        getLog().verbose.log("Binding the local measurement service");
        if (local == null) {
            local = new MeasurementService(host);
        }
        service = new MeasurementBinder(local);
    }

    public void handleDisconnect() {
        getLog().verbose.log("Measurement service disconnected");
    }

    public String getPackageName() {
        return getContext().getPackageName();
    }

    public AppInfo createAppInfo(boolean forUpload) {
        return new AppInfo(getPackageName(), identity().getAppId());
    }

    public AppIdentity identity() {
        return host.identity;
    }
}
