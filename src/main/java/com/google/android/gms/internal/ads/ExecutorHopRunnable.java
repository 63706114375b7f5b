/*
 * Runs a worker's doWork on the worker's own executor. Case 0 submits a case 1 copy there; any
 * other case does the work on whatever thread runs it.
 */
package com.google.android.gms.internal.ads;

public final class ExecutorHopRunnable implements Runnable {
    public final int caseId;
    public final ExecutorBoundWorker worker;

    public ExecutorHopRunnable(ExecutorBoundWorker worker, int caseId) {
        this.caseId = caseId;
        this.worker = worker;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                worker.executor.execute(new ExecutorHopRunnable(worker, 1));
                break;
            default:
                worker.doWork();
                break;
        }
    }

}
