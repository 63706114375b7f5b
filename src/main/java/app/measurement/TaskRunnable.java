/*
 * Packs many small jobs into one Runnable: kind picks the job, target is the object it acts on and
 * payload is its argument, and each is cast to the type that kind expects. Kinds 0 to 7 do
 * measurement work: they read the session id, apply the enabled flag, store DMA consent, set an
 * event interceptor, send the current screen, handle a service disconnect, queue an upload task
 * and build the upload components. Kinds 8 to 14 chain deferred results and notify listeners, 15
 * handles a trigger-registration future and 16 passes a debug record to a monitor. Any other kind
 * drains a serial dispatcher's queue, and it is the only job that changes payload after
 * construction.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.StoredLong;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import common.FutureUtils;
import java.util.concurrent.Executor;
import kotlin.coroutines.EmptyCoroutineContext;
import data.DebugRecord;
import dispatch.SerialDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import monitor.DebugMonitor;
import tasks.CompletableDeferred;
import tasks.CompleteListener;
import tasks.ContinuationCallback;
import tasks.Deferred;
import tasks.FailureListener;
import tasks.ListenerCallback;
import tasks.ResultMapper;
import tasks.SuccessListener;
import tasks.TaskExecutors;
import tasks.WrappedExecutionException;
import text.ToStringHelper;
import util.EventInterceptor;
import util.TriggerCallback;
import util.ValueHolder;

/** Runnable whose work is selected by {@code kind}. */
public final class TaskRunnable implements Runnable {

    public final int kind;
    /**
     * Not final because the draining kind stores each polled task here, so a re-dispatched run
     * starts with the next task.
     */
    public Object payload;
    public final Object target;

    /**
     * Takes target first. The next constructor takes payload first and sets the same three fields.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    public TaskRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 6 and stores the controller in payload and the runnable in target, so case 6
     * reads the controller from payload.
     */
    public TaskRunnable(UploadController controller, Runnable runnable) {
        this.kind = 6;
        this.payload = controller;
        this.target = runnable;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Replies with null when analytics-storage consent is missing, when the session
                // has timed out at the current wall-clock time, or when the stored id is 0.
                // Otherwise it replies with the stored session id.
                MeasurementController controller = (MeasurementController) target;
                MeasurementHost runtime = controller.getRuntime();
                Long sessionId;
                if (!runtime.getPreferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    runtime.getLog().warning.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    MeasurementPreferences preferences = runtime.getPreferences();
                    ((DefaultClock) runtime.getClock()).getClass();
                    if (!preferences.isSessionTimedOut(System.currentTimeMillis()) && runtime.getPreferences().sessionId.get() != 0L) {
                        sessionId = runtime.getPreferences().sessionId.get();
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    MeasurementUtils utils = controller.host.utils;
                    MeasurementHost.checkInitialized(utils);
                    utils.sendLong((BundleReceiver) payload, sessionId);
                } else {
                    // The null reply is still sent, so the receiver always gets a reply, and a
                    // RemoteException from that send is only logged.
                    try {
                        ((BundleReceiver) payload).send(null);
                    } catch (RemoteException e) {
                        MeasurementLog log = controller.host.log;
                        MeasurementHost.checkInitialized(log);
                        log.error.logValue(e, "getSessionId failed with exception");
                    }
                }
                break;
            }
            case 1: {
                ((MeasurementController) target).applyEnabled((Boolean) payload, true);
                break;
            }
            case 2: {
                MeasurementController controller = (MeasurementController) target;
                MeasurementPreferences preferences = controller.getPreferences();
                DmaConsentSettings settings = (DmaConsentSettings) payload;
                preferences.checkOnWorkerThread();
                preferences.checkOnWorkerThread();
                // The new source is ranked against the stored settings parsed from this
                // preference, and with no stored string parse receives null.
                DmaConsentSettings stored = DmaConsentSettings.parse(preferences.getSharedPreferences().getString("dma_consent_settings", null));
                // Only a source with precedence over the stored one is saved. Otherwise the
                // proposal is logged and dropped, and neither the preferences nor the service are
                // touched.
                if (ConsentRules.hasPrecedence(settings.source, stored.source)) {
                    SharedPreferences.Editor edit = preferences.getSharedPreferences().edit();
                    edit.putString("dma_consent_settings", settings.serialized);
                    edit.apply();
                    controller.getLog().verbose.logValue(settings, "Setting DMA consent. consent");
                    if (controller.getConfig().isEnabled(null, Flags.dmaConsentViaService)) {
                        ServiceClient client = controller.getServiceClient();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        // The service path is taken for a local client, or for a remote one whose
                        // service version is at least 241200, and it returns early so syncConsent
                        // is skipped. In every other case, including when the flag is off, consent
                        // is sent with syncConsent(false).
                        if (!client.isRemote() || client.getUtils().getServiceVersion() >= 241200) {
                            ServiceClient serviceClient = controller.getServiceClient();
                            serviceClient.checkOnWorkerThread();
                            serviceClient.checkInitialized();
                            serviceClient.runOnService(new ServiceTask(serviceClient, 1));
                            return;
                        }
                    }
                    controller.getServiceClient().syncConsent(false);
                } else {
                    MeasurementLog log = controller.getLog();
                    Integer source = settings.source;
                    log.info.logValue(source, "Lower precedence consent source ignored, proposed source");
                }
                break;
            }
            case 3: {
                MeasurementController controller = ((AppMeasurementDynamiteService) target).host.controller;
                MeasurementHost.checkInitialized(controller);
                EventInterceptor interceptor = (EventInterceptor) payload;
                controller.checkOnWorkerThread();
                controller.checkInitialized();
                // A null interceptor is always stored. A non-null one may be set when none is held
                // or set again, but setting a different one while another is held fails
                // checkState.
                if (interceptor != null) {
                    EventInterceptor current = controller.eventInterceptor;
                    if (interceptor != current) {
                        Preconditions.checkState(current == null, "EventInterceptor already set.");
                    }
                }
                controller.eventInterceptor = interceptor;
                break;
            }
            case 4: {
                ServiceClient client = (ServiceClient) target;
                MeasurementServiceApi measurementServiceApi = client.service;
                // Without a bound service the screen is logged as unsent and dropped, not queued.
                if (measurementServiceApi == null) {
                    client.getLog().error.log("Failed to send current screen to service");
                    break;
                } else {
                    try {
                        ScreenInfo screen = (ScreenInfo) payload;
                        // A null screen is sent as id 0 with null name and class.
                        if (screen == null) {
                            measurementServiceApi.setCurrentScreen(0L, null, null, client.getContext().getPackageName());
                        } else {
                            measurementServiceApi.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, client.getContext().getPackageName());
                        }
                        // onServiceUsed runs only after a successful call, and both success and
                        // failure return from run.
                        client.onServiceUsed();
                        return;
                    } catch (RemoteException e) {
                        client.getLog().error.logValue(e, "Failed to send current screen to the service");
                        return;
                    }
                }
            }
            case 5: {
                ServiceClient client = ((ServiceConnectionHandler) target).client;
                ComponentName name = (ComponentName) payload;
                client.checkOnWorkerThread();
                // Acts only while a service is held, so a second disconnect for an already cleared
                // client does nothing. The reference is cleared before reconnect is called.
                if (client.service != null) {
                    client.service = null;
                    client.getLog().verbose.logValue(name, "Disconnected from device MeasurementService");
                    client.checkOnWorkerThread();
                    client.reconnect();
                    return;
                }
                break;
            }
            case 6: {
                ((UploadController) payload).ensureStarted();
                UploadController controller = (UploadController) payload;
                Runnable runnable = (Runnable) target;
                controller.getScheduler().checkOnWorkerThread();
                if (controller.pendingTasks == null) {
                    controller.pendingTasks = new ArrayList<>();
                }
                controller.pendingTasks.add(runnable);
                ((UploadController) payload).startUpload();
                break;
            }
            case 7: {
                UploadController controller = (UploadController) target;
                controller.getScheduler().checkOnWorkerThread();
                // Each component is built, initialized and only then stored on the controller, in
                // this order. The network monitor is given uploadContext, which must be non-null
                // or checkNotNull throws.
                controller.retryPolicy = new RetryPolicy(controller);
                UploadDatabase database = new UploadDatabase(controller);
                database.initialize();
                controller.database = database;
                NetworkMonitor networkMonitor = controller.getNetworkMonitor();
                UploadContext uploadContext = controller.uploadContext;
                Preconditions.checkNotNull(uploadContext);
                networkMonitor.uploadContext = uploadContext;
                UploadPreferences uploadPreferences = new UploadPreferences(controller);
                uploadPreferences.initialize();
                controller.uploadPreferences = uploadPreferences;
                UploadValidator validator = new UploadValidator(controller);
                validator.initialize();
                controller.validator = validator;
                SessionStore sessionStore = new SessionStore(controller);
                sessionStore.initialize();
                controller.sessionStore = sessionStore;
                UploadAlarm alarm = new UploadAlarm(controller);
                alarm.initialize();
                controller.alarm = alarm;
                controller.configFetcher = new ConfigFetcher(controller);
                // A mismatch between initialized and expected component counts is only logged, and
                // initialization still finishes.
                if (controller.componentsInitialized != controller.componentsExpected) {
                    MeasurementLog log = controller.getLog();
                    Integer initializedCount = controller.componentsInitialized;
                    Integer expectedCount = controller.componentsExpected;
                    log.error.logValues(initializedCount, expectedCount, "Not all upload components initialized");
                }
                controller.initialized = true;
                controller.getScheduler().checkOnWorkerThread();
                UploadDatabase uploadDatabase = controller.database;
                MeasurementHost.checkInitialized(uploadDatabase);
                uploadDatabase.cleanup();
                // A firstRunTime of 0 means it is not yet recorded, so the current wall-clock time
                // is written once and kept on later runs.
                if (controller.uploadPreferences.firstRunTime.get() == 0L) {
                    StoredLong firstRunTime = controller.uploadPreferences.firstRunTime;
                    ((DefaultClock) controller.getClock()).getClass();
                    firstRunTime.set(System.currentTimeMillis());
                }
                controller.afterInitialization();
                break;
            }
            case 8: {
                // A canceled source cancels the completion without calling the continuation.
                if (((CompletableDeferred) payload).canceled) {
                    ((ContinuationCallback) target).completion.cancel();
                    return;
                }
                Object result;
                try {
                    // The continuation receives the source deferred itself, and its return value
                    // completes the completion.
                    result = ((ContinuationCallback) target).continuation.then((Deferred) payload);
                } catch (WrappedExecutionException e) {
                    // A WrappedExecutionException is unwrapped when its cause is an Exception, so
                    // the completion fails with that cause. Otherwise it fails with the wrapper
                    // itself.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationCallback) target).completion.fail((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationCallback) target).completion.fail(e);
                        return;
                    }
                } catch (Exception e) {
                    ((ContinuationCallback) target).completion.fail(e);
                    return;
                }
                ((ContinuationCallback) target).completion.complete(result);
                return;
            }
            case 9: {
                ContinuationCallback callback = (ContinuationCallback) target;
                Deferred next;
                try {
                    // Here the continuation returns another deferred, and the completion follows
                    // that deferred rather than taking a value directly.
                    next = (Deferred) callback.continuation.then((Deferred) payload);
                } catch (WrappedExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        callback.completion.fail((Exception) e.getCause());
                        return;
                    } else {
                        callback.completion.fail(e);
                        return;
                    }
                } catch (Exception e) {
                    callback.completion.fail(e);
                    return;
                }
                // A null deferred cannot be chained, so it is reported as a NullPointerException
                // failure.
                if (next == null) {
                    callback.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                Executor executor = TaskExecutors.DEFAULT;
                // The callback is registered for success, failure and cancellation on the default
                // executor, so whichever outcome next reaches settles the completion.
                next.addSuccessListener(executor, callback);
                next.addFailureListener(executor, callback);
                next.addCanceledListener(executor, callback);
                return;
            }
            case 10: {
                notifySuccess();
                return;
            }
            case 11: {
                notifyFailure();
                return;
            }
            case 12: {
                // The listener is read and called while holding the lock on delegate, and a null
                // listener means nothing is notified.
                synchronized (((ListenerCallback) target).delegate) {
                    Object listener = ((ListenerCallback) target).listener;
                    if (listener != null) {
                        ((SuccessListener) listener).onSuccess(((Deferred) payload).getResult());
                    }
                }
                return;
            }
            case 13: {
                ListenerCallback callback = (ListenerCallback) target;
                CompletableDeferred next;
                try {
                    // getResult on the source can throw. The catches below turn a
                    // CancellationException into onCanceled and any other exception into
                    // onFailure, unwrapping a WrappedExecutionException whose cause is an
                    // Exception.
                    next = ((ResultMapper) callback.delegate).map(((Deferred) payload).getResult());
                } catch (WrappedExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        callback.onFailure((Exception) e.getCause());
                        return;
                    } else {
                        callback.onFailure(e);
                        return;
                    }
                } catch (CancellationException e) {
                    callback.onCanceled();
                    return;
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                // A non-null mapped deferred is chained the same way as in kind 9, and null is
                // reported as a NullPointerException.
                if (next != null) {
                    Executor executor = TaskExecutors.DEFAULT;
                    next.addSuccessListener(executor, callback);
                    next.addFailureListener(executor, callback);
                    next.addCanceledListener(executor, callback);
                    return;
                }
                callback.onFailure(new NullPointerException("Continuation returned null"));
                return;
            }
            case 14: {
                // Completes payload with the callable's value. An Exception fails it unchanged,
                // while any other Throwable, such as an Error, is first wrapped in a
                // RuntimeException.
                try {
                    ((CompletableDeferred) payload).complete(((Callable) target).call());
                    return;
                } catch (Exception e) {
                    ((CompletableDeferred) payload).fail(e);
                    return;
                } catch (Throwable e) {
                    ((CompletableDeferred) payload).fail(new RuntimeException(e));
                    return;
                }
            }
            case 15: {
                try {
                    // Only checks that the future ended without error, and its value is ignored.
                    // An ExecutionException passes its cause to onFailure, while runtime
                    // exceptions and errors are passed directly.
                    FutureUtils.getDone((Future) payload);
                } catch (ExecutionException e) {
                    ((TriggerCallback) target).onFailure(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    ((TriggerCallback) target).onFailure(e);
                    return;
                } catch (Error e) {
                    ((TriggerCallback) target).onFailure(e);
                    return;
                }
                TriggerCallback callback = (TriggerCallback) target;
                callback.controller.checkOnWorkerThread();
                // With persistence enabled, the trigger's timestamp is stored under its source id
                // and written back to preferences. The pending flag is cleared and backoff reset
                // to 1 before the next trigger is registered.
                if (callback.controller.getConfig().isEnabled(null, Flags.persistTriggerRegistrations)) {
                    SparseArray registrations = callback.controller.getPreferences().getTriggerRegistrations();
                    TriggerRegistration trigger = callback.trigger;
                    registrations.put(trigger.sourceId, trigger.timestamp);
                    callback.controller.getPreferences().setTriggerRegistrations(registrations);
                    MeasurementController controller = callback.controller;
                    controller.triggerRegistrationPending = false;
                    controller.triggerBackoff = 1;
                    controller.getLog().debug.logValue(callback.trigger.uri, "Successfully registered trigger URI");
                    callback.controller.registerNextTrigger();
                    return;
                }
                // Without persistence only the pending flag is cleared before the next trigger is
                // registered, and backoff keeps its value.
                MeasurementController controller = callback.controller;
                controller.triggerRegistrationPending = false;
                controller.registerNextTrigger();
                callback.controller.getLog().debug.logValue(callback.trigger.uri, "registerTriggerAsync ran. uri");
                return;
            }
            case 16: {
                DebugMonitor.process((DebugMonitor) target, (DebugRecord) payload);
                break;
            }
            default: {
                // Runs queued tasks and hands control back to the dispatcher after 16 in a row.
                int count = 0;
                SerialDispatcher serialDispatcher;
                do {
                    // A task that throws is passed to the coroutine exception handler, so the
                    // remaining queued tasks still run.
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable e) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, e);
                    }
                    serialDispatcher = (SerialDispatcher) target;
                    Runnable next = serialDispatcher.pollTask();
                    if (next == null) {
                        return;
                    }
                    payload = next;
                } while (++count < 16 || !serialDispatcher.dispatcher.isDispatchNeeded(serialDispatcher));
                serialDispatcher.dispatcher.dispatch(serialDispatcher, this);
                break;
            }
        }
    }

    /**
     * Uses the same locking as kind 12, but the complete listener receives the deferred itself
     * rather than its result.
     */
    private final void notifySuccess() {
        synchronized (((ListenerCallback) target).delegate) {
            Object listener = ((ListenerCallback) target).listener;
            if (listener != null) {
                ((CompleteListener) listener).onComplete((Deferred) payload);
            }
        }
    }

    /**
     * getException must be non-null here, and checkNotNull throws if a failure notification
     * arrives for a deferred that has no exception.
     */
    private final void notifyFailure() {
        synchronized (((ListenerCallback) target).delegate) {
            Object listener = ((ListenerCallback) target).listener;
            if (listener != null) {
                FailureListener failureListener = (FailureListener) listener;
                Exception exception = ((Deferred) payload).getException();
                Preconditions.checkNotNull(exception);
                failureListener.onFailure(exception);
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 15: {
                // For kind 15 the string is the class's simple name with the trigger callback
                // added as a value at the end of the helper's holder chain. Other kinds use
                // Object.toString.
                ToStringHelper helper = new ToStringHelper(TaskRunnable.class.getSimpleName(), 0);
                TriggerCallback callback = (TriggerCallback) target;
                ValueHolder holder = new ValueHolder();
                ((ValueHolder) helper.holderTail).next = holder;
                helper.holderTail = holder;
                holder.value = callback;
                return helper.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
