/*
 * Schedules crash reports on a ReportTransport and tracks a rate value bounded by a queue.
 * sendReport logs the session id, then hands the payload to the transport with HIGHEST priority
 * and a ReportSendCallback that resolves the caller's TaskSource. availableTokens keeps tokens and
 * lastUpdate as shared mutable state with no locking. The single-thread executor uses pendingQueue
 * as its work queue, and the fullness of that queue decides whether tokens grow or shrink.
 */
package app.crashreport;

import android.os.SystemClock;
import android.util.Log;

import crashconfig.ReportSettings;

import delivery.ReportTransport;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.EventLogger;

import reports.SessionReport;

import shared.CrashReport;

import tasks.TaskSource;

import transport.DeliveryPriority;
import transport.TransportEvent;

public final class ReportSender {

    public final ReportTransport transport;

    /**
     * Bounded to queueCapacity and also the executor's work queue, so its size is the number of
     * tasks waiting behind the one running.
     */
    public final ArrayBlockingQueue pendingQueue;

    public final long intervalMillis;

    public final double backoffBase;

    public final double capacity;

    public final int queueCapacity;
    /**
     * Kept between 0 and 100 by availableTokens.
     */
    public int tokens;

    public final ThreadPoolExecutor executor;

    public final EventLogger eventLogger;

    public final long createdAt;

    /**
     * Zero means not started yet; the first availableTokens call sets it to the current time.
     */
    public long lastUpdate;

    public ReportSender(final ReportTransport transport, final ReportSettings reportConfig, final EventLogger eventLogger) {
        this.capacity = reportConfig.capacity;
        // intervalSeconds must be non-zero, because availableTokens divides by intervalMillis.
        final long intervalMillis = reportConfig.intervalSeconds * 1000L;
        this.backoffBase = reportConfig.backoffBase;
        this.intervalMillis = intervalMillis;
        this.transport = transport;
        this.eventLogger = eventLogger;
        this.createdAt = SystemClock.elapsedRealtime();
        // The fractional part of capacity is dropped, so 4.9 gives a queue of 4.
        final int queueCapacity = (int)this.capacity;
        this.queueCapacity = queueCapacity;
        final ArrayBlockingQueue pendingQueue = new ArrayBlockingQueue<>(queueCapacity);
        this.pendingQueue = pendingQueue;
        // One worker thread. Once the queue holds queueCapacity tasks, the default AbortPolicy
        // rejects further submissions with RejectedExecutionException.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, pendingQueue);
        this.tokens = 0;
        this.lastUpdate = 0L;
    }

    public final void sendReport(final SessionReport report, final TaskSource task) {
        final StringBuilder sb = new StringBuilder();
        sb.append("Sending report through Google DataTransport: ");
        sb.append(report.sessionId);
        final String message = sb.toString();
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
        // True only for sends made within 2000 ms of construction, measured on the monotonic
        // elapsedRealtime clock.
        final boolean awaitDelivery = SystemClock.elapsedRealtime() - this.createdAt < 2000L;
        final DeliveryPriority priority = DeliveryPriority.HIGHEST;
        final CrashReport payload = report.report;
        this.transport.schedule(new TransportEvent(payload, priority), new ReportSendCallback(this, task, awaitDelivery, report));
    }

    public final int availableTokens() {
        if (this.lastUpdate == 0L) {
            this.lastUpdate = System.currentTimeMillis();
        }
        // Counts whole intervals since lastUpdate: with intervalMillis 60000 and 150000 ms
        // elapsed, this is 2.
        final int elapsedIntervals = (int)((System.currentTimeMillis() - this.lastUpdate) / this.intervalMillis);
        int newTokens;
        // A full queue raises tokens, capped at 100; otherwise they fall, floored at 0. With
        // tokens 5 and 2 intervals, a full queue gives 7 and any other state gives 3.
        if (this.pendingQueue.size() == this.queueCapacity) {
            newTokens = Math.min(100, this.tokens + elapsedIntervals);
        }
        else {
            newTokens = Math.max(0, this.tokens - elapsedIntervals);
        }
        // lastUpdate moves only when tokens change, so partial intervals keep adding up across
        // calls.
        if (this.tokens != newTokens) {
            this.tokens = newTokens;
            this.lastUpdate = System.currentTimeMillis();
        }
        return newTokens;
    }
}
