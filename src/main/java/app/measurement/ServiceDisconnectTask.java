/*
 * Handles loss of the measurement service connection for the host's service client. Kind 0 checks
 * that it is on the worker thread and, only while a connection is held, clears it, logs a warning
 * naming the service component and reconnects. Any other kind clears the connection without checks
 * and calls handleDisconnect().
 */
package app.measurement;

import android.content.ComponentName;

public final class ServiceDisconnectTask implements Runnable {
    public final int kind;

    public final MeasurementHost host;

    public ServiceDisconnectTask(MeasurementHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ServiceClient client = host.service;
                    // The component name is built before the check but is used only in the
                    // warning.
                    ComponentName name = new ComponentName(host.service.getPackageName(), "com.google.android.gms.measurement.AppMeasurementService");
                    client.checkOnWorkerThread();
                    // A second disconnect finds the connection already null, so the warning and
                    // reconnect() run at most once per connection.
                    if (client.service != null) {
                        client.service = null;
                        client.getLog().warning.logValue(name, "Disconnected from device MeasurementService");
                        client.checkOnWorkerThread();
                        client.reconnect();
                    }
                    return;
                }
            default:
                {
                    ServiceClient client = host.service;
                    client.service = null;
                    client.handleDisconnect();
                    return;
                }
        }
    }
}
