// Stand-in for the measurement SDK's worker thread (not served).
package app.measurement;

public class WorkerThread {
    public final Thread thread;

    public WorkerThread(Thread thread) {
        this.thread = thread;
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
