// Stand-in for the measurement SDK's service calls (not served).
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/** Kind 1 sends the stored DMA consent; kind 9 fetches event bundles into result and notifies it. */
public class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final AtomicReference result;
    public final AppInfo appInfo;
    public final Bundle bundle;
    public final int kind;

    public ServiceTask(ServiceClient client, int kind) {
        this(client, null, null, null, kind);
    }

    public ServiceTask(ServiceClient client, AtomicReference result, AppInfo appInfo, Bundle bundle, int kind) {
        this.client = client;
        this.result = result;
        this.appInfo = appInfo;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 9) {
            try {
                Bundle consent = new Bundle();
                consent.putString("dma_consent_settings", client.getPreferences().getSharedPreferences().getString("dma_consent_settings", null));
                client.service.setEventConsent(consent, client.createAppInfo(false));
                client.onServiceUsed();
            } catch (RemoteException e) {
                client.getLog().error.logValue(e, "Failed to send DMA consent settings to the service");
            }
            return;
        }
        synchronized (result) {
            try {
                result.set(client.service.retrieveEventBundles(bundle, appInfo));
                client.onServiceUsed();
            } catch (RemoteException e) {
                client.getLog().error.logValue(e, "Failed to get trigger URIs; remote exception");
            } finally {
                result.notify();
            }
        }
    }
}
