// Stand-in for the measurement SDK's upload controller (not served; uploads nothing).
package app.measurement;

import java.util.List;

/** initialized is set once its five components are built (TaskRunnable 7). */
public class UploadController extends MeasurementComponent {
    public List<Runnable> pendingTasks;
    public RetryPolicy retryPolicy;
    public UploadDatabase database;
    public UploadContext uploadContext = new UploadContext();
    public UploadPreferences uploadPreferences;
    public UploadValidator validator;
    public SessionStore sessionStore;
    public UploadAlarm alarm;
    public ConfigFetcher configFetcher;
    public int componentsInitialized;
    public int componentsExpected = 5;
    private final NetworkMonitor networkMonitor = new NetworkMonitor();

    public UploadController(MeasurementHost host) {
        super(host);
    }

    public void ensureStarted() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public WorkerThread getScheduler() {
        return host.worker;
    }

    /** Nothing is sent in this build; the upload pass runs the queued tasks. */
    public void startUpload() {
        getScheduler().checkOnWorkerThread();
        getLog().verbose.log("Upload pass (no network in this build)");
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        if (tasks != null) {
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public void afterInitialization() {
        getLog().verbose.log("Upload components ready");
    }
}
