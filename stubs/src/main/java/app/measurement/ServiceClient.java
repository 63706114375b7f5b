// Stand-in for the measurement SDK's connection to the measurement service (not served).
package app.measurement;

import android.content.Context;

/** service is the bound service API, or null; no service is ever bound in this build. */
public class ServiceClient extends MeasurementComponent {
    public MeasurementServiceApi service;
    public boolean remote;
    public long lastUsedMs;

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

    /** Runs the call now while a service is bound; otherwise it is dropped after logging. */
    public void runOnService(Runnable call) {
        checkOnWorkerThread();
        if (service == null) {
            getLog().warning.log("No measurement service bound; service call dropped");
            return;
        }
        call.run();
    }

    /** Sends the stored consent through the service, or logs that none is bound. */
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

    public void reconnect() {
        getLog().verbose.log("Reconnecting to the measurement service (none available)");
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
