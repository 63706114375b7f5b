// Stand-in for the ads SDK's internal executor-bound worker (not served).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Runs its work on demand; executor is the one it is meant to run on. */
public class ExecutorBoundWorker {
    public final Executor executor;
    public final Runnable work;

    public ExecutorBoundWorker(Executor executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }

    public void doWork() {
        work.run();
    }
}
