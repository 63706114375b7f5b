/*
 * Exercises TaskRunnable's kind-based dispatch, where each numeric kind pairs a target with an
 * argument and run() performs one action. The actions are: completing a deferred task through a
 * continuation, listener or callable; persisting a trigger registration; replying with a session
 * id; applying controller settings; sending the current screen; handling a service disconnect; and
 * running upload work. Each runnable is run on the test thread, and the main looper is idled where
 * the result arrives through another task. SerialDispatcher is checked for in-order execution,
 * survival after a failure and handing work to a new worker after sixteen tasks.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.ads.SessionTracker;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import dispatch.SerialDispatcher;
import tasks.CompletableDeferred;
import tasks.ContinuationCallback;
import tasks.ListenerCallback;
import tasks.WrappedExecutionException;
import util.EventInterceptor;
import util.TriggerCallback;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final MeasurementHost host = new MeasurementHost(RuntimeEnvironment.getApplication(), "app-1");

    /**
     * Gives a test a source task whose result is already set.
     */
    private static CompletableDeferred done(Object value) {
        CompletableDeferred task = new CompletableDeferred();
        task.complete(value);
        return task;
    }

    @Test
    public void continuationOutcomeReachesTheCompletion() {
        CompletableDeferred out = new CompletableDeferred();
        // Kind 8 applies the continuation to the completed source, whose result is 1, and
        // completes out with the return value "x1".
        new TaskRunnable(new ContinuationCallback(t -> "x" + ((CompletableDeferred) t).getResult(), out), 8, done(1)).run();
        assertEquals("x1", out.getResult());

        IllegalArgumentException cause = new IllegalArgumentException();
        CompletableDeferred failed = new CompletableDeferred();
        // A WrappedExecutionException thrown by the continuation fails the output with the wrapped
        // cause itself, not the wrapper.
        new TaskRunnable(new ContinuationCallback(t -> {
            throw new WrappedExecutionException(cause);
        }, failed), 8, done(1)).run();
        assertSame(cause, failed.getException());

        CompletableDeferred canceledSource = new CompletableDeferred();
        canceledSource.cancel();
        CompletableDeferred canceled = new CompletableDeferred();
        // A canceled source marks the continuation's output as canceled.
        new TaskRunnable(new ContinuationCallback(t -> "unused", canceled), 8, canceledSource).run();
        assertTrue(canceled.canceled);
    }

    @Test
    public void continueWithTaskFollowsTheReturnedTaskAndFailsOnNull() {
        CompletableDeferred out = new CompletableDeferred();
        // Kind 9 follows the task the continuation returns. out gets that task's result "inner"
        // only after the main looper is idled.
        new TaskRunnable(new ContinuationCallback(t -> done("inner"), out), 9, done(1)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("inner", out.getResult());

        CompletableDeferred nullOut = new CompletableDeferred();
        new TaskRunnable(new ContinuationCallback(t -> null, nullOut), 9, done(1)).run();
        // A continuation that returns null instead of a task fails the output with a
        // NullPointerException.
        assertTrue(nullOut.getException() instanceof NullPointerException);
    }

    @Test
    public void listenersAreCalledUnderTheLock() {
        Object lock = new Object();
        List<Object> seen = new ArrayList<>();
        // Kind 10 calls the complete listener while holding the lock given to ListenerCallback, so
        // it records true.
        new TaskRunnable(new ListenerCallback(lock, (tasks.CompleteListener) t -> seen.add(Thread.holdsLock(lock))), 10, done(1)).run();
        // A task's own success and failure listeners go through kinds 12 and 11, the task as lock.
        CompletableDeferred failedTask = new CompletableDeferred();
        // Only the listener that matches the outcome runs. The failed task's failure listener sees
        // "f" while holding the task's lock, and its success listener is never called. The
        // succeeded task shows the reverse.
        failedTask.addFailureListener(Runnable::run, e -> seen.add(e.getMessage() + Thread.holdsLock(failedTask)));
        failedTask.addSuccessListener(Runnable::run, r -> seen.add("success after a failure"));
        failedTask.fail(new IllegalStateException("f"));
        CompletableDeferred succeeded = done("s");
        succeeded.addSuccessListener(Runnable::run, r -> seen.add(r + "" + Thread.holdsLock(succeeded)));
        succeeded.addFailureListener(Runnable::run, e -> seen.add("failure after a success"));
        assertEquals(Arrays.asList(true, "ftrue", "strue"), seen);
    }

    @Test
    public void onSuccessTaskMapsTheResult() {
        CompletableDeferred out = new CompletableDeferred();
        // Kind 13 maps the source result "a" to a new task and completes out with that task's
        // result "a!" once the looper idles.
        new TaskRunnable(new ListenerCallback((tasks.ResultMapper) r -> done(r + "!"), out), 13, done("a")).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a!", out.getResult());
    }

    @Test
    public void callableCompletesOrFailsTheTask() {
        CompletableDeferred ok = new CompletableDeferred();
        // Kind 14 runs the callable and completes the task with its value. If the callable throws,
        // the task fails with that same exception instance.
        new TaskRunnable((java.util.concurrent.Callable<Object>) () -> 5, 14, ok).run();
        assertEquals(5, ok.getResult());
        CompletableDeferred bad = new CompletableDeferred();
        Exception e = new java.io.IOException();
        new TaskRunnable((java.util.concurrent.Callable<Object>) () -> {
            throw e;
        }, 14, bad).run();
        assertSame(e, bad.getException());
    }

    @Test
    public void triggerResultIsPersistedOnlyWhenTheFlagIsOn() {
        MeasurementController controller = host.controller;
        // Backoff starts at 8 so that a later reset to 1 is visible.
        controller.triggerBackoff = 8;
        TriggerCallback callback = new TriggerCallback(controller, new TriggerRegistration(4, 77L, "https://t/u"));
        // With persistTriggerRegistrations off, completing the future changes nothing: no
        // registration is saved and the backoff stays at 8.
        new TaskRunnable(callback, 15, CompletableFuture.completedFuture(null)).run();
        assertEquals(0, controller.getPreferences().getTriggerRegistrations().size());
        assertEquals(8, controller.triggerBackoff);
        host.flags.values.put(Flags.persistTriggerRegistrations.name, true);
        // With the flag on and a registration pending, the same callback stores id 4 with 77L,
        // resets the backoff to 1 and clears the pending mark.
        controller.triggerRegistrationPending = true;
        new TaskRunnable(callback, 15, CompletableFuture.completedFuture(null)).run();
        assertEquals(77L, controller.getPreferences().getTriggerRegistrations().get(4));
        assertEquals(1, controller.triggerBackoff);
        assertFalse(controller.triggerRegistrationPending);
    }

    @Test
    public void serialWorkerRunsInOrderSurvivesFailuresAndYieldsAfterSixteen() {
        List<Runnable> workers = new ArrayList<>();
        // The inner dispatcher only records worker blocks, so the test decides when each worker
        // runs and can count how many were scheduled.
        SerialDispatcher serial = new SerialDispatcher(new CoroutineDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                workers.add(block);
            }
        });
        List<Integer> ran = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            int n = i;
            serial.dispatch(serial, () -> {
                ran.add(n);
                if (n == 2) {
                    throw new IllegalStateException("task 2 fails");
                }
            });
        }
        // Twenty dispatches schedule a single worker, because later tasks join the queue that this
        // worker drains.
        assertEquals(1, workers.size());
        List<Throwable> uncaught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        // Task 2's exception goes to the thread's uncaught exception handler. A collecting handler
        // is installed, and the old one is restored in finally so later tests are unaffected.
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            workers.get(0).run();
        } finally {
            thread.setUncaughtExceptionHandler(old);
        }
        assertEquals("task 2 fails", uncaught.get(0).getMessage());
        // The first worker ran 16 tasks, failing task 2 included, then scheduled a second worker
        // for the rest instead of continuing.
        assertEquals(16, ran.size());
        assertEquals(2, workers.size());
        workers.get(1).run();
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            expected.add(i);
        }
        assertEquals(expected, ran);
        // The second worker runs the remaining four tasks in order and schedules no further worker
        // once the queue is empty.
        assertEquals(2, workers.size());
    }

    @Test
    public void sessionIdIsSentOnlyWithConsentAndAnActiveSession() {
        List<Bundle> replies = new ArrayList<>();
        MeasurementPreferences prefs = host.preferences;
        prefs.sessionId.set(123L);
        // A phase 0 DelayedTask makes the session active, so the first kind 0 reply carries
        // session id 123 under "r".
        new DelayedTask(new SessionTracker(host.controller), host, 0).run();
        new TaskRunnable(host.controller, 0, (BundleReceiver) replies::add).run();
        // Once ANALYTICS_STORAGE is denied, the next kind 0 request receives null instead of a
        // bundle.
        prefs.consent.denied.add(ConsentType.ANALYTICS_STORAGE);
        new TaskRunnable(host.controller, 0, (BundleReceiver) replies::add).run();
        assertEquals(123L, replies.get(0).getLong("r"));
        assertNull(replies.get(1));
    }

    @Test
    public void controllerKindsApplyEnabledDmaConsentAndInterceptor() {
        // Kind 1 with FALSE writes measurement_enabled as false to shared preferences.
        new TaskRunnable(host.controller, 1, Boolean.FALSE).run();
        assertFalse(host.preferences.getSharedPreferences().getBoolean("measurement_enabled", true));

        // Kind 2 stores the settings as "30:G1" and sends them to the bound service. The service's
        // consent is then cleared so the next call's effect can be seen.
        new TaskRunnable(host.controller, 2, new DmaConsentSettings(30, "G1")).run();
        MeasurementService service = ((MeasurementBinder) host.service.service).service;
        assertEquals("30:G1", service.consent.getString("dma_consent_settings"));
        service.consent = null;
        // Settings 40 and "D1" leave both the stored "30:G1" and the cleared service consent
        // unchanged.
        new TaskRunnable(host.controller, 2, new DmaConsentSettings(40, "D1")).run();
        assertEquals("30:G1", host.preferences.getSharedPreferences().getString("dma_consent_settings", null));
        assertNull(service.consent);

        AppMeasurementDynamiteService dynamite = new AppMeasurementDynamiteService(host);
        EventInterceptor first = new EventInterceptor() { };
        // Kind 3 installs the event interceptor. Installing a different one while one is set
        // throws IllegalStateException and keeps the first, and null clears it.
        new TaskRunnable(dynamite, 3, first).run();
        try {
            new TaskRunnable(dynamite, 3, new EventInterceptor() { }).run();
            fail();
        } catch (IllegalStateException expected) {
            assertSame(first, host.controller.eventInterceptor);
        }
        new TaskRunnable(dynamite, 3, null).run();
        assertNull(host.controller.eventInterceptor);
    }

    @Test
    public void currentScreenIsSentToTheService() {
        ServiceClient client = host.service;
        // Kind 4 sends the screen info through the service client. A null argument sends a screen
        // with id 0 and no class.
        client.runOnService(new TaskRunnable(client, 4, new ScreenInfo(9L, "Main", "MainActivity")));
        MeasurementService service = ((MeasurementBinder) client.service).service;
        assertEquals("Main", service.currentScreen.screenName);
        client.runOnService(new TaskRunnable(client, 4, null));
        assertEquals(0L, service.currentScreen.screenId);
        assertNull(service.currentScreen.screenClass);
    }

    @Test
    public void disconnectClearsTheServiceAndReconnectsOnce() {
        host.service.reconnect();
        MeasurementServiceApi first = host.service.service;
        // Kind 5 with a ComponentName logs the disconnect with that component and rebinds the
        // local service, replacing the bound instance.
        TaskRunnable task = new TaskRunnable(new ServiceConnectionHandler(host.service), 5, new ComponentName("p", "c"));
        task.run();
        assertNotSame(first, host.service.service);
        // With no service bound, a repeated callback does nothing.
        host.service.service = null;
        task.run();
        assertNull(host.service.service);
        // The log shows the bind from reconnect(), the disconnect naming the component, and the
        // rebind. The second run adds no lines.
        assertEquals(Arrays.asList("Binding the local measurement service",
                "Disconnected from device MeasurementService: ComponentInfo{p/c}",
                "Binding the local measurement service"),
                ShadowLog.getLogsForTag("FA").stream().map(i -> i.msg).collect(Collectors.toList()));
    }

    @Test
    public void uploadComponentsAreBuiltAndQueuedWorkRuns() {
        UploadController controller = new UploadController(host);
        // Kind 7 builds all expected upload components, marks the controller initialized and
        // records a positive first run time.
        new TaskRunnable(controller, 7, null).run();
        assertEquals(controller.componentsExpected, controller.componentsInitialized);
        assertTrue(controller.initialized);
        long firstRun = controller.uploadPreferences.firstRunTime.get();
        assertTrue(firstRun > 0);
        List<String> ran = new ArrayList<>();
        // The two-argument constructor runs the given Runnable, which here records "queued".
        new TaskRunnable(controller, () -> ran.add("queued")).run();
        assertEquals(Arrays.asList("queued"), ran);
    }
}
