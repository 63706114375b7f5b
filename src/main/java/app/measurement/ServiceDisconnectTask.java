package app.measurement;

import android.content.ComponentName;

/**
 * Runs one of two disconnect paths chosen by kind. Kind 0 acts only while a connection is still
 * set; any other kind clears it unconditionally and calls handleDisconnect.
 */
public final class ServiceDisconnectTask implements Runnable {
    public final int kind;

    public final MeasurementHost target;

    public ServiceDisconnectTask(MeasurementHost host, int i) {
        this.kind = i;
        this.target = host;
    }

    @Override
    public final void run() {
        int i = this.kind;
        MeasurementHost host = this.target;
        switch (i) {
            case 0:
                {
                    ServiceClient helper = host.service;
                    ComponentName name = new ComponentName(host.service.getPackageName(), "com.google.android.gms.measurement.AppMeasurementService");
                    helper.checkOnWorkerThread();
                    // A second disconnect finds the connection already null, so the warning and
                    // reconnect() run at most once per connection.
                    if (helper.service != null) {
                        helper.service = null;
                        helper.getLog().warning.logValue(name, "Disconnected from device MeasurementService");
                        helper.checkOnWorkerThread();
                        helper.reconnect();
                    }
                    return;
                }
            default:
                {
                    ServiceClient helper = host.service;
                    helper.service = null;
                    helper.handleDisconnect();
                    return;
                }
        }
    }
}
