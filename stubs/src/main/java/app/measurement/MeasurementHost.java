// Stand-in for the measurement SDK's runtime that owns its components (not served).
package app.measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/** Builds and holds the client-side components; the thread that builds it is its worker thread. */
public class MeasurementHost {
    public final Context context;
    public final MeasurementLog log = new MeasurementLog();
    public final WorkerThread worker = new WorkerThread(Thread.currentThread());
    public final FlagStore flags = new FlagStore();
    public final AppIdentity identity;
    public final ValueUtils valueUtils = new ValueUtils();
    public final LogFormatter names = new LogFormatter();
    public final ActivityTracker activityTracker = new ActivityTracker();
    public final MeasurementPreferences preferences;
    public final MeasurementUtils utils;
    public final ServiceClient service;
    public final MeasurementController controller;

    public MeasurementHost(Context context, String appId) {
        this.context = context;
        identity = new AppIdentity(appId);
        preferences = new MeasurementPreferences(this);
        utils = new MeasurementUtils(this);
        service = new ServiceClient(this);
        controller = new MeasurementController(this);
        for (MeasurementComponent c : new MeasurementComponent[] {preferences, utils, service, controller}) {
            c.initialize();
        }
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public MeasurementPreferences getPreferences() {
        return preferences;
    }

    public MeasurementLog getLog() {
        return log;
    }

    public Clock getClock() {
        return DefaultClock.getInstance();
    }

    /** Fails for a missing component, or one not yet initialized. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (component instanceof MeasurementComponent && !((MeasurementComponent) component).initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass().getSimpleName());
        }
    }
}
