/*
 * Finishes a TaskSource once a scheduled report send reports back. A failure goes straight to the
 * task. A success may first block the calling thread for up to two seconds while a FilterTask runs
 * on a new thread, and then resolves the task with the SessionReport.
 */
package app.crashreport;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jobs.FilterTask;

import reports.SessionReport;

import tasks.TaskSource;

import transport.SendCallback;

public final class ReportSendCallback implements SendCallback {

    public final ReportSender sender;

    public final TaskSource task;

    /**
     * When true, a successful send waits on a latch before the task is resolved; ReportSender sets
     * it only within two seconds of its own creation.
     */
    public final boolean awaitDelivery;

    public final SessionReport report;

    public ReportSendCallback(ReportSender reportSender, TaskSource task, boolean awaitDelivery, SessionReport report) {
        this.sender = reportSender;
        this.task = task;
        this.awaitDelivery = awaitDelivery;
        this.report = report;
    }

    @Override
    public final void onComplete(Exception exception) {
        final ReportSender reportSender = this.sender;
        final TaskSource task = this.task;
        if (exception != null) {
            // On failure only the exception is set; the result stays unset.
            task.setException(exception);
        }
        else {
            if (this.awaitDelivery) {
                final CountDownLatch latch = new CountDownLatch(1);
                // The worker gets a latch of count one; the wait below ends when it reaches zero
                // or when the time runs out.
                new Thread(new FilterTask(reportSender, 18, latch)).start();
                // Wait up to two seconds, ignoring interrupts but restoring the interrupt flag afterwards
                boolean interrupted = false;
                try {
                    long timeoutNs = TimeUnit.SECONDS.toNanos(2L);
                    final long end = System.nanoTime() + timeoutNs;
                    while (true) {
                        try {
                            latch.await(timeoutNs, TimeUnit.NANOSECONDS);
                            break;
                        }
                        catch (InterruptedException ex) {
                            interrupted = true;
                            // The remaining time is taken from a fixed deadline, so interrupts
                            // never stretch the total past two seconds: an interrupt after 0.5 s
                            // leaves 1.5 s. Once the deadline has passed, await returns at once.
                            timeoutNs = end - System.nanoTime();
                        }
                    }
                }
                finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Set whether the latch reached zero or the wait timed out.
            task.setResult(this.report);
        }
    }
}
