/*
 * Runs one configuration lookup for the measurement owner and returns the value through a shared
 * AtomicReference. The caller picks the lookup with kind: 0 sends a request with the stored
 * parameters to the service, 1 to 4 read a boolean, string, long or int flag for the app id, and
 * any other value reads a double flag. Each flag read locks the reference, sets it and calls
 * notify in finally, so a thread waiting on that reference's monitor is woken even when the read
 * throws.
 */
package app.measurement;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ConfigFetchTask implements Runnable {
    public final int kind;
    public final AppMeasurementImpl owner;

    /**
     * This is both the lock and the mailbox shared with the waiting caller. For kind 0 it is
     * passed on to the ServiceTask rather than filled in this class.
     */
    public final AtomicReference result;

    public ConfigFetchTask(AppMeasurementImpl owner, AtomicReference result, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
    }

    private final void fetchBooleanFlag() {
        synchronized(this.result) {
            try {
                FlagStore store = this.owner.getStore();
                String appId = this.owner.getSettings().getAppId();
                // getClass() throws NullPointerException when the store is null, before the lookup
                // runs. The finally block still notifies, and the reference keeps its old value.
                store.getClass();
                this.result.set(store.isEnabled(appId, Flags.BOOLEAN_FLAG));
            } finally {
                this.result.notify();
            }
        }
    }

    private final void fetchStringFlag() {
        synchronized(this.result) {
            try {
                FlagStore store = this.owner.getStore();
                String appId = this.owner.getSettings().getAppId();
                store.getClass();
                this.result.set(store.getString(appId, Flags.STRING_FLAG));
            } finally {
                this.result.notify();
            }
        }
    }

    private final void fetchLongFlag() {
        synchronized(this.result) {
            try {
                this.result.set(this.owner.getStore().getLong(this.owner.getSettings().getAppId(), Flags.LONG_FLAG));
            } finally {
                this.result.notify();
            }
        }
    }

    private final void fetchIntFlag() {
        synchronized(this.result) {
            try {
                this.result.set(this.owner.getStore().getInt(this.owner.getSettings().getAppId(), Flags.INT_FLAG));
            } finally {
                this.result.notify();
            }
        }
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Bundle bundle = owner.getConfig().storedParameters.get();
                ServiceClient client = owner.getService();
                // A missing stored bundle is replaced by an empty one, so the ServiceTask always
                // receives a non-null Bundle.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppInfo appInfo = client.createAppInfo(false);
                client.runOnService(new ServiceTask(client, result, appInfo, bundle, 9));
                return;
            case 1:
                this.fetchBooleanFlag();
                return;
            case 2:
                this.fetchStringFlag();
                return;
            case 3:
                this.fetchLongFlag();
                return;
            case 4:
                this.fetchIntFlag();
                return;
            default:
                synchronized(this.result) {
                    try {
                        this.result.set(owner.getStore().getDouble(owner.getSettings().getAppId(), Flags.DOUBLE_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
        }
    }
}
