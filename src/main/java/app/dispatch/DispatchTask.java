/*
 * Runs many small unrelated jobs through one Runnable type. Each instance holds three untyped
 * slots (target, argument, extra) and a numeric task id, and run switches on the id to cast the
 * slots and do one job. The jobs include applying a typeface, handing a Callable's result back
 * through a Handler, loading ad preferences, merging ping parameters, replaying lifecycle
 * callbacks, running consent actions, and several measurement service calls. Constructors take
 * their values in different parameter orders but always assign them by field name. Some jobs post
 * further tasks; callAndPost queues a second DispatchTask with id 2 that delivers its result. Any
 * id without its own case, including 24, falls to the branch that sends a report and then sleeps.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.CookieManager;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdPingSender;
import com.google.android.gms.internal.ads.AppSettings;
import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.GmsgEventListener;
import com.google.android.gms.internal.ads.PingSender;
import com.google.android.gms.internal.ads.TimedRequest;
import com.google.android.gms.internal.measurement.DefaultEventParams;
import com.google.android.gms.internal.measurement.DefaultEventParamsBuilder;
import com.google.android.gms.internal.measurement.EventParam;
import com.google.android.gms.internal.measurement.EventParamBuilder;

import app.crashreport.ReportSender;
import app.measurement.AppInfo;
import app.measurement.MeasurementService;
import app.measurement.UserProperty;
import app.measurement.ProtoUtils;
import app.measurement.ValueUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each taskId must be paired with the slot types its branch casts to. A mismatch shows up only as
 * a ClassCastException when run executes, not when the task is built.
 */
public final class DispatchTask implements Runnable {

    /**
     * Third slot. Depending on taskId it holds a Handler, a parameter array, a fragment, a service
     * client, a report sender or similar.
     */
    public final Object extra;

    /**
     * Main object the chosen branch acts on, such as a weak reference, a Callable, a store or a
     * property. Its type is fixed only by the taskId.
     */
    public final Object target;

    /**
     * Secondary value passed to the target's method, for example a Typeface, a Context, an action
     * name or an AppInfo.
     */
    public final Object argument;

    /**
     * Selects the branch in run. The three slots are final, but this id is a plain public field.
     */
    public int taskId;

    /**
     * General constructor with the order (extra, target, argument, id). It is used by callAndPost
     * for id 2 and by the report constructor for id 24.
     */
    public DispatchTask(Object extra, Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.extra = extra;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Same slots as the four-argument constructor but in the order (target, argument, extra). The
     * trailing flags value is not stored.
     */
    public DispatchTask(Object target, Object argument, Object extra, int taskId, int flags) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Builds task 9 (mergeParams): the ping sender goes in target, the action name in argument and
     * the key/value pairs in extra.
     */
    public DispatchTask(AdPingSender sink, String action, Pair[] params) {
        taskId = 9;
        target = sink;
        argument = action;
        extra = params;
    }

    /**
     * Builds task 6 (initializeSharedPreferences). The preferences file name is stored in extra,
     * but that branch reads the file name from its own literal.
     */
    public DispatchTask(app.adsettings.AdPreferenceStore manager, Context context) {
        taskId = 6;
        target = manager;
        argument = context;
        extra = "admob";
    }

    /**
     * Delegates to the (extra, target, argument, id) constructor, so extra becomes the sender,
     * target the report and argument the callback, with id 24. That id has no case and reaches the
     * default branch.
     */
    public DispatchTask(ReportSender sender, reports.SessionReport report, tasks.TaskSource callback) {
        this(sender, report, callback, 24);
    }

    /**
     * Builds task 4, which passes the request and callback to the processor's startWork.
     */
    public DispatchTask(app.core.WorkProcessor processor, app.core.WorkToken request, app.shared.ObjectTriple callback) {
        taskId = 4;
        // Rejects a null processor here, so the failure happens at construction rather than later
        // when run executes.
        Preconditions.checkNotNull(processor, "processor");
        target = processor;
        argument = request;
        extra = callback;
    }

    /**
     * Task 0. Target is a WeakReference, so a helper that has been garbage collected is skipped
     * without error.
     */
    private void applyTypeface() {

        TextTypefaceHelper helper = (TextTypefaceHelper) ((WeakReference) this.target).get();
        if (helper != null) {
            Typeface typeface = (Typeface) this.argument;
            // The typeface is applied and remembered only while the helper is enabled; otherwise
            // the call does nothing.
            if (helper.enabled) {
                helper.textView.setTypeface(typeface);
                helper.typeface = typeface;
            }

        }
    }

    /**
     * Task 1. Forwards the typeface to the holder's callback, doing nothing if no callback is set.
     */
    private void applyTypefaceToHolder() {
        app.font.TypefaceCallbackHolder holder = (app.font.TypefaceCallbackHolder) this.target;
        Typeface typeface = (Typeface) this.argument;
        TypefaceCallback callback = (TypefaceCallback) holder.callback;
        if (callback != null) {
            callback.onTypefaceReady(typeface);
        }
    }

    /**
     * Task 3. Runs the Callable on the current thread, then posts its result to the Handler in
     * extra as a new task with id 2.
     */
    private void callAndPost() {
        Object result = null;
        try {
            // Any exception from the Callable is caught and result stays null, so the callback
            // receives null both on failure and when call returns null.
            result = ((Callable) target).call();
        } catch (Exception e) {
            // Error ignored
        }
        // The posted task uses the (extra, target, argument, id) constructor: extra is this task,
        // target the callback and argument the result. Case 2 then calls callback.onResult(result)
        // on the Handler's thread.
        app.async.ResultCallback callback = (app.async.ResultCallback) this.argument;
        ((Handler) this.extra).post(new DispatchTask(this, callback, result, 2));
    }

    /**
     * Task 4. Hands the request and callback straight to the processor with no extra checks.
     */
    private void dispatchToProcessor() {
        ((app.core.WorkProcessor) this.target).startWork((app.core.WorkToken) this.argument, (app.shared.ObjectTriple) this.extra);
    }

    /**
     * Task 5. Passes the event name and parameter map to the forwarder's listener. The event is
     * dropped when no listener is attached.
     */
    private final void forwardEvent() {
        app.web.EventForwarder forwarder = (app.web.EventForwarder) this.target;
        String eventName = (String) this.argument;
        Map params = (Map) this.extra;
        GmsgEventListener listener = forwarder.listener;
        if (listener != null) {
            listener.onEvent(eventName, params);
        }

    }

    /**
     * Task 6. Loads every persisted ad setting into the store's fields while holding store.lock,
     * then signals completion through onPreferencesLoaded.
     */
    private final void initializeSharedPreferences() {
        app.adsettings.AdPreferenceStore store = (app.adsettings.AdPreferenceStore) this.target;
        Context context = (Context) this.argument;
        // getClass() is used only so that a null store fails here with a NullPointerException
        // before any other work.
        store.getClass();
        SharedPreferences sharedPreferences = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            Object lock = store.lock;
            // All field updates and the completion callback happen under one lock, so code that
            // takes the same lock sees either none or all of the loaded values.
            synchronized (lock) {
                store.preferences = sharedPreferences;
                store.editor = editor;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    app.compat.NetworkPolicyCompat.checkCleartextPolicy(NetworkSecurityPolicy.getInstance());
                }
                // Each read uses the field's current value as the default, so a key missing from
                // the file leaves the in-memory value unchanged.
                store.useHttps = store.preferences.getBoolean("use_https", store.useHttps);
                store.contentUrlOptedOut = store.preferences.getBoolean("content_url_opted_out", store.contentUrlOptedOut);
                store.contentUrlHashes = store.preferences.getString("content_url_hashes", store.contentUrlHashes);
                store.gadIdless = store.preferences.getBoolean("gad_idless", store.gadIdless);
                store.contentVerticalOptedOut = store.preferences.getBoolean("content_vertical_opted_out", store.contentVerticalOptedOut);
                store.contentVerticalHashes = store.preferences.getString("content_vertical_hashes", store.contentVerticalHashes);
                store.versionCode = store.preferences.getInt("version_code", store.versionCode);
                // Rebuilds the settings object from the stored JSON string and its last-update
                // time, each falling back to the existing object's values.
                store.appSettings = new AppSettings(store.preferences.getString("app_settings_json", store.appSettings.json), store.preferences.getLong("app_settings_last_update_ms", store.appSettings.lastUpdateMs));
                store.appLastBackgroundTimeMs = store.preferences.getLong("app_last_background_time_ms", store.appLastBackgroundTimeMs);
                store.requestInSessionCount = store.preferences.getInt("request_in_session_count", store.requestInSessionCount);
                store.firstAdRequestTimeMs = store.preferences.getLong("first_ad_req_time_ms", store.firstAdRequestTimeMs);
                store.neverPoolSlots = store.preferences.getStringSet("never_pool_slots", store.neverPoolSlots);
                store.displayCutout = store.preferences.getString("display_cutout", store.displayCutout);
                store.appMeasurementNpa = store.preferences.getInt("app_measurement_npa", store.appMeasurementNpa);
                store.sdAppMeasureNpa = store.preferences.getInt("sd_app_measure_npa", store.sdAppMeasureNpa);
                store.sdAppMeasureNpaTimestamp = store.preferences.getLong("sd_app_measure_npa_ts", store.sdAppMeasureNpaTimestamp);
                store.inspectorInfo = store.preferences.getString("inspector_info", store.inspectorInfo);
                store.linkedDevice = store.preferences.getBoolean("linked_device", store.linkedDevice);
                store.linkedAdUnit = store.preferences.getString("linked_ad_unit", store.linkedAdUnit);
                store.inspectorUiStorage = store.preferences.getString("inspector_ui_storage", store.inspectorUiStorage);
                store.gdprApplies = store.preferences.getString("IABTCF_gdprApplies", store.gdprApplies);
                store.purposeConsents = store.preferences.getString("IABTCF_PurposeConsents", store.purposeConsents);
                store.tcString = store.preferences.getString("IABTCF_TCString", store.tcString);
                store.hasConsentForCookies = store.preferences.getInt("gad_has_consent_for_cookies", store.hasConsentForCookies);
                try {
                    // A missing key parses as an empty object. On a parse failure the error is
                    // logged and nativeAdvancedSettings keeps its previous value.
                    store.nativeAdvancedSettings = new JSONObject(store.preferences.getString("native_advanced_settings", "{}"));
                } catch (JSONException e) {
                    logging.Logger.logError("Could not convert native advanced settings to json object", e);
                }
                // Runs only after every field above is assigned and while the lock is still held.
                store.onPreferencesLoaded();
            }
        } catch (Throwable t) {
            // Any Throwable from the block is reported and logged rather than rethrown. Fields
            // assigned before the failure keep their new values, and onPreferencesLoaded is not
            // called.
            app.adruntime.AdRuntime.instance.crashReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", t);
            app.adsettings.AdErrorLog.logException("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", t);
        }
    }

    /**
     * Task 9. Builds one ping parameter map from the sender's base parameters, the action and the
     * extra pairs, then sends it.
     */
    private final void mergeParams() {
        PingSender sink = (AdPingSender) this.target;
        String action = (String) this.argument;
        Pair[] pairs = (Pair[]) this.extra;
        sink.getClass();
        // Works on a new map built from baseParams, so the sender's base parameters are not
        // changed by this ping.
        ConcurrentHashMap params = new ConcurrentHashMap(sink.baseParams);
        // The action is added only when it is non-empty. TextUtils.isEmpty treats null as empty,
        // which keeps nulls out of the ConcurrentHashMap, since that map rejects null keys and
        // values.
        if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
            params.put("action", action);
        }
        // Pairs are applied in order, so a later pair overrides an earlier one or the action.
        // Example: base {a=1}, action "click", pairs [(a,2),(b,"")] gives {a=2, action=click}; b
        // is skipped because its value is empty.
        for (int i = 0; i < pairs.length; i++) {
            Pair pair = pairs[i];
            String key = (String) pair.first;
            String value = (String) pair.second;
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                params.put(key, value);
            }
        }
        // Sends the merged map with the second argument false.
        sink.send(params, false);

    }

    /**
     * Task 10. Replays lifecycle callbacks on a callback that was added late, so it catches up to
     * the fragment's current state. Example: state 1 calls only onCreate; state 4 calls onCreate,
     * onStart, onResume and onStop in that order.
     */
    private final void dispatchLifecycleCallbacks() {
        // onCreate gets the sub-bundle stored under the argument key, or null when the fragment
        // has no saved state. State 0 triggers no callbacks at all.
        if (((app.lifecycle.CallbackSupportFragment) this.extra).state > 0) {
            ((LifecycleCallback) this.target).onCreate(((app.lifecycle.CallbackSupportFragment) this.extra).savedState != null ? ((app.lifecycle.CallbackSupportFragment) this.extra).savedState.getBundle((String) this.argument) : null);
        }
        if (((app.lifecycle.CallbackSupportFragment) this.extra).state >= 2) {
            ((LifecycleCallback) this.target).onStart();
        }
        if (((app.lifecycle.CallbackSupportFragment) this.extra).state >= 3) {
            ((LifecycleCallback) this.target).onResume();
        }
        if (((app.lifecycle.CallbackSupportFragment) this.extra).state >= 4) {
            ((LifecycleCallback) this.target).onStop();
        }
        if (((app.lifecycle.CallbackSupportFragment) this.extra).state >= 5) {
            ((LifecycleCallback) this.target).getClass();
        }

    }

    /**
     * Task 7. Records how long a request took, using the start time in extra, which comes from
     * SystemClock.elapsedRealtime.
     */
    private final void recordElapsedTime() {
        TimedRequest request = (TimedRequest) this.argument;
        Long startTime = (Long) this.extra;
        app.adruntime.AdRuntime.instance.clock.getClass();
        // The duration is now minus start in milliseconds and is recorded under "cld_r". Example:
        // a start of 1000 with a current value of 1250 records 250.
        app.support.LatencyTracker.record(request, "cld_r", SystemClock.elapsedRealtime() - startTime.longValue());

    }

    /**
     * Task 8. Adds the WebView's third-party cookie setting to the query bundle, then starts a
     * query-info load with that bundle as request extras.
     */
    private final void putThirdPartyCookieState() {
        app.query.CookieQueryTask queryTask = (app.query.CookieQueryTask) this.target;
        Bundle bundle = (Bundle) this.argument;
        app.loader.QueryCallback callback = (app.loader.QueryCallback) this.extra;
        queryTask.getClass();
        app.adruntime.AdRuntime.instance.webSupport.getClass();
        CookieManager cookieManager = app.web.CookieSupport.getCookieManager();
        // Falls back to false when no CookieManager is available, so the key is always present in
        // the bundle.
        bundle.putBoolean("accept_3p_cookie", cookieManager != null ? cookieManager.acceptThirdPartyCookies(queryTask.webView) : false);
        // The bundle is attached as extras before the request data is built, so the loaded query
        // reflects the cookie flag set above.
        app.adrequest.AdRequestBuilder builder = (app.adrequest.AdRequestBuilder) new app.adrequest.AdRequestBuilder().addExtras(bundle);
        app.adrequest.AdRequestData requestData = new app.adrequest.AdRequestData(builder);
        // The result reaches the callback taken from extra, not this task.
        app.loader.QueryInfoLoader.load(queryTask.context, requestData, callback);
    }

    @Override
    public final void run() {
        // Ids 0 to 23 have their own case. Every other value, including 24, runs the default
        // report branch.
        switch (taskId) {
            case 0:
                applyTypeface();
                break;
            case 1:
                applyTypefaceToHolder();
                break;
            // Delivers the value captured by callAndPost, which is null if the Callable threw.
            case 2:
                ((app.async.ResultCallback) this.target).onResult(this.argument);
                break;
            case 3:
                // Runs the Callable on whatever thread executes this task; only the result
                // delivery moves to the Handler.
                callAndPost();
                break;
            case 4:
                dispatchToProcessor();
                break;
            case 5:
                forwardEvent();
                break;
            case 6:
                initializeSharedPreferences();
                break;
            case 7:
                recordElapsedTime();
                break;
            case 8:
                putThirdPartyCookieState();
                break;
            case 9:
                mergeParams();
                break;
            case 10:
                dispatchLifecycleCallbacks();
                break;
            case 11: {
                // Same replay as dispatchLifecycleCallbacks, but it reads state and savedState
                // from an app.lifecycle.CallbackFragment. At state 5 and above, getClass() is the
                // only extra call made on the target.
                if (((app.lifecycle.CallbackFragment) this.extra).state > 0) {
                    ((LifecycleCallback) this.target).onCreate(((app.lifecycle.CallbackFragment) this.extra).savedState != null ? ((app.lifecycle.CallbackFragment) this.extra).savedState.getBundle((String) this.argument) : null);
                }
                if (((app.lifecycle.CallbackFragment) this.extra).state >= 2) {
                    ((LifecycleCallback) this.target).onStart();
                }
                if (((app.lifecycle.CallbackFragment) this.extra).state >= 3) {
                    ((LifecycleCallback) this.target).onResume();
                }
                if (((app.lifecycle.CallbackFragment) this.extra).state >= 4) {
                    ((LifecycleCallback) this.target).onStop();
                }
                if (((app.lifecycle.CallbackFragment) this.extra).state >= 5) {
                    ((LifecycleCallback) this.target).getClass();
                    break;
                }
                break;
            }
            case 12: {
                // Target holds the action name, argument its JSON arguments as a string, and extra
                // the ordered array of handlers.
                String actionName = (String) this.target;
                if (TextUtils.isEmpty(actionName)) {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name");
                    break;
                } else {
                    String args = (String) this.argument;
                    // Handlers receive the lowercased name. Example: action "Dismiss" with empty
                    // args is logged as "Action[dismiss]: {}".
                    String lowerCase = actionName.toLowerCase();
                    JSONObject argsJson;
                    // Empty or null args become an empty JSON object. Unparseable args are logged
                    // and the whole action is abandoned before any handler runs.
                    if (TextUtils.isEmpty(args)) {
                        argsJson = new JSONObject();
                    } else {
                        try {
                            argsJson = new JSONObject(args);
                        } catch (JSONException e) {
                            Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: failed to parse args: " + args);
                            break;
                        }
                    }
                    // The log line is written before any handler runs, so it appears even when no
                    // handler accepts the action.
                    app.consent.ActionHandler[] handlers = (app.consent.ActionHandler[]) this.extra;
                    StringBuilder sb = new StringBuilder("Action[");
                    sb.append(lowerCase);
                    sb.append("]: ");
                    sb.append(argsJson.toString());
                    Log.d("UserMessagingPlatform", sb.toString());
                    // Stops at the first handler that reports the action as handled.
                    for (int i = 0; i < handlers.length; i++) {
                        app.consent.ActionHandler handler = handlers[i];
                        // Each handler runs on its own executor, while task.get() blocks this
                        // thread until that handler finishes. Handlers therefore run strictly one
                        // after another.
                        FutureTask task = new FutureTask<>(new app.query.ActionCallable(handler, lowerCase, argsJson, 3));
                        handler.executor().execute(task);
                        try {
                            // A handler that throws, or an interrupted wait, is logged and the
                            // loop moves on to the next handler.
                            if ((Boolean) task.get()) {
                                break;
                            }
                        } catch (ExecutionException e) {
                            Log.d("UserMessagingPlatform", text.Strings.concat("Failed to run Action[", lowerCase, "]: "), e.getCause());
                        } catch (InterruptedException e) {
                            Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + lowerCase + "]: ", e);
                        }
                    }

                    break;
                }
            }
            // Task 13. First notifies the listener on the main handler, then preloads and caches
            // the consent form when the options requirement is anything other than NOT_REQUIRED.
            case 13: {
                app.core.ConsentUpdater updater = (app.core.ConsentUpdater) this.target;
                app.shared.ConsentListener listener = (app.shared.ConsentListener) this.argument;
                app.support.ConsentRequestInfo requestInfo = (app.support.ConsentRequestInfo) this.extra;
                updater.getClass();
                // The listener must be non-null; it is posted before the form work, so it is
                // notified even if form loading stops early.
                Objects.requireNonNull(listener);
                ((Handler) updater.mainHandler).post(new app.consent.ConsentNotifier(23, listener));
                // When options are not required, no form is loaded and the case ends after the
                // notification.
                if ((app.privacy.OptionsRequirement) requestInfo.requirement != app.privacy.OptionsRequirement.NOT_REQUIRED) {
                    app.consent.FormLoader formLoader = (app.consent.FormLoader) updater.formLoader;
                    app.consent.FormResources resources = (app.consent.FormResources) formLoader.resourcesRef.get();
                    // Form resources are held through a reference that can yield null. In that
                    // case the error is logged and no form is cached.
                    if (resources == null) {
                        Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
                        break;
                    } else {
                        app.shared.FormComponentBuilder builder = (app.shared.FormComponentBuilder) formLoader.builderProvider.get();
                        builder.resources = resources;
                        app.consent.LoadedForm form = (app.consent.LoadedForm) ((app.consent.FormProvider) builder.build().formProvider).get();
                        // The form is marked as cached before it is posted to the main thread
                        // together with its loader.
                        form.cached = true;
                        // The post goes through app.consent.MainThread.handler, a separate handler
                        // from the one used for the listener.
                        app.consent.MainThread.handler.post(new BiDispatchTask(formLoader, form, 23));
                    }
                }
                break;
            }
            case 14: {
                // Task 14. Asks the install referrer service for data about the package named in
                // the connection in extra, logging problems through the measurement log.
                app.jobs.ReferrerConnection connection = (app.jobs.ReferrerConnection) this.extra;
                app.measurement.InstallReferrerReader reader = (app.measurement.InstallReferrerReader) connection.reader;
                String packageName = (String) connection.packageName;
                com.google.android.gms.internal.measurement.InstallReferrerService referrerService = (com.google.android.gms.internal.measurement.InstallReferrerService) this.target;
                app.measurement.MeasurementHost runtime = reader.runtime;
                app.measurement.WorkerThread worker = runtime.worker;
                // Both checks must pass before any service call, so this case has to run on the
                // measurement worker thread.
                app.measurement.MeasurementHost.checkInitialized(worker);
                worker.checkOnWorkerThread();
                app.measurement.MeasurementLog log = runtime.log;
                // A null service produces only a warning, and no transaction is attempted.
                if (referrerService != null) {
                    Bundle request = new Bundle();
                    request.putString("package_name", packageName);
                    try {
                        BaseProxy binder = (com.google.android.gms.internal.measurement.InstallReferrerServiceProxy) referrerService;
                        Parcel data = binder.obtainData();
                        com.google.android.gms.internal.measurement.ParcelHelper.writeTypedObject(data, request);
                        // Writes the request bundle, sends it through the proxy's transact with
                        // code 1, and reads a Bundle back from the reply, which is recycled after
                        // reading.
                        Parcel reply = binder.transact(data, 1);
                        Bundle response = (Bundle) com.google.android.gms.internal.measurement.ParcelHelper.readTypedObject(reply, Bundle.CREATOR);
                        reply.recycle();
                        // A null reply bundle is logged as an error. Exceptions from the
                        // transaction are caught below and logged with their message.
                        if (response == null) {
                            app.measurement.MeasurementHost.checkInitialized(log);
                            log.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        app.measurement.MeasurementHost.checkInitialized(log);
                        log.error.logValue(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                    }
                } else {
                    // The log is checked for initialization before every use in this case,
                    // including this warning path.
                    app.measurement.MeasurementHost.checkInitialized(log);
                    log.warning.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                // Checks the worker thread again after the service call, through the reader's
                // runtime.
                app.measurement.WorkerThread finalWorker = reader.runtime.worker;
                app.measurement.MeasurementHost.checkInitialized(finalWorker);
                finalWorker.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 15: {
                // Task 15. Cleans the default event parameters for an app, converts them to a
                // proto and stores the bytes in default_event_params keyed by app id.
                app.measurement.MeasurementBinder binder = (app.measurement.MeasurementBinder) this.target;
                String appId = (String) this.argument;
                Bundle parameters = (Bundle) this.extra;
                app.measurement.MeasurementStore store = binder.service.store;
                app.measurement.MeasurementHost.checkInitialized(store);
                store.checkOnWorkerThread();
                store.checkInitialized();
                app.measurement.MeasurementHost runtime = (app.measurement.MeasurementHost) store.host;
                app.measurement.EventParams eventParams;
                // An empty or null appId fails here, before any parameters are processed.
                Preconditions.checkNotEmpty(appId);
                Preconditions.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                // A null or empty bundle skips cleaning and still produces a record with no
                // parameters.
                if (parameters != null && !parameters.isEmpty()) {
                    Bundle copy = new Bundle(parameters);
                    Iterator it = copy.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        // Works on a copy so the caller's bundle is not altered while keys are
                        // removed during iteration.
                        if (key == null) {
                            app.measurement.MeasurementLog nameLog = runtime.log;
                            app.measurement.MeasurementHost.checkInitialized(nameLog);
                            nameLog.error.log("Param name can't be null");
                        } else {
                            ValueUtils valueUtils = runtime.valueUtils;
                            app.measurement.MeasurementHost.checkInitialized(valueUtils);
                            // normalize returns the value to store, or null to reject it. Accepted
                            // values are written back under the same key, and the loop continues
                            // without removing them.
                            Object value = valueUtils.normalize(copy.get(key), key);
                            if (value != null) {
                                ValueUtils putUtils = runtime.valueUtils;
                                app.measurement.MeasurementHost.checkInitialized(putUtils);
                                putUtils.put(copy, key, value);
                                continue;
                            } else {
                                app.measurement.MeasurementLog valueLog = runtime.log;
                                app.measurement.MeasurementHost.checkInitialized(valueLog);
                                valueLog.warning.logValue(runtime.names.paramName(key), "Param value can't be null");
                            }
                        }
                        // Reached only for a null key or a rejected value. Example: {a=valid,
                        // b=rejected} leaves only a in the copy.
                        it.remove();
                    }
                    eventParams = new app.measurement.EventParams(copy);
                } else {
                    // Empty parameters still get an EventParams wrapper, so the code below always
                    // has a bundle to iterate.
                    eventParams = new app.measurement.EventParams(new Bundle());
                }
                ProtoUtils protoUtils = store.protoUtils();
                DefaultEventParamsBuilder paramsBuilder = DefaultEventParams.newBuilder();
                paramsBuilder.copyOnWrite();
                // The stored defaults always carry timestamp 0.
                DefaultEventParams.setTimestamp(0L, (DefaultEventParams) paramsBuilder.instance);
                Iterator keys = eventParams.bundle.keySet().iterator();
                while (keys.hasNext()) {
                    String name = (String) keys.next();
                    EventParamBuilder param = EventParam.newBuilder();
                    param.setName(name);
                    Object paramValue = eventParams.bundle.get(name);
                    Preconditions.checkNotNull(paramValue);
                    protoUtils.setValue(param, paramValue);
                    paramsBuilder.addParam(param);
                }
                // Each surviving parameter becomes one named proto entry. The serialized size is
                // logged before the write.
                byte[] serialized = ((DefaultEventParams) paramsBuilder.build()).toByteArray();
                app.measurement.MeasurementLog storeLog = store.logger();
                String formattedAppId = store.formatter().format(appId);
                Integer size = Integer.valueOf(serialized.length);
                storeLog.verbose.logValues(formattedAppId, size, "Saving default event parameters, appId, data size");
                // The row holds the app id and the serialized parameter bytes.
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", serialized);
                try {
                    // With SQLiteDatabase.CONFLICT_REPLACE, a conflicting
                    // row is replaced rather than failing. A -1 result is logged, not thrown.
                    if (store.database().insertWithOnConflict("default_event_params", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                        store.logger().error.logValue(app.measurement.MeasurementLog.safeAppId(appId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    app.measurement.MeasurementLog errorLog = store.logger();
                    app.measurement.SafeValue safeAppId = app.measurement.MeasurementLog.safeAppId(appId);
                    errorLog.error.logValues(safeAppId, e, "Error storing default event parameters. appId");
                }
                break;
            }
            case 16: {
                ((app.measurement.MeasurementBinder) this.extra).service.prepare();
                // Task 16. A conditional property whose value is null is deleted; any other value
                // is saved. prepare runs first in both cases.
                if (((app.measurement.ConditionalProperty) this.target).property.value() == null) {
                    ((app.measurement.MeasurementBinder) this.extra).service.deleteConditionalProperty((app.measurement.ConditionalProperty) this.target, (AppInfo) this.argument);
                    break;
                } else {
                    ((app.measurement.MeasurementBinder) this.extra).service.saveConditionalProperty((app.measurement.ConditionalProperty) this.target, (AppInfo) this.argument);
                    break;
                }
            }
            case 17: {
                app.measurement.MeasurementBinder filterBinder = (app.measurement.MeasurementBinder) this.extra;
                app.measurement.EventParcel event = (app.measurement.EventParcel) this.target;
                filterBinder.getClass();
                // Task 17. A "_cmp" event whose "_cis" parameter is "referrer broadcast" or
                // "referrer API" is renamed to "_cmpx" before any further processing. Any other
                // source leaves the event unchanged.
                if ("_cmp".equals(event.name)) {
                    app.measurement.EventParams params = event.params;
                    if (params != null) {
                        BaseBundle paramsBundle = params.bundle;
                        if (paramsBundle.size() != 0) {
                            String campaignSource = paramsBundle.getString("_cis");
                            if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                                app.measurement.MeasurementLog filterLog = filterBinder.service.logger();
                                String eventText = event.toString();
                                filterLog.info.logValue(eventText, "Event has been filtered ");
                                // The replacement keeps the original parameters, origin and
                                // timestamp; only the name changes.
                                event = new app.measurement.EventParcel("_cmpx", event.params, event.origin, event.timestamp);
                            }
                        }
                    }
                }
                // The name is read after the rename, so logs and the event-name mapping below see
                // "_cmpx" for a filtered event.
                String eventName = event.name;
                app.measurement.MeasurementBinder binder = (app.measurement.MeasurementBinder) this.extra;
                AppInfo appInfo = (AppInfo) this.argument;
                MeasurementService service = binder.service;
                app.measurement.ConfigStore configs = service.configs;
                ProtoUtils protoUtils = service.protoUtils;
                app.measurement.MeasurementHost.checkInitialized(configs);
                String packageName = appInfo.packageName;
                // The event engine is tried only when the package name is non-empty and its config
                // has at least one entry. Otherwise the event goes straight to the final dispatch.
                if (!TextUtils.isEmpty(packageName)) {
                    com.google.android.gms.internal.measurement.EesConfig eesConfig = (com.google.android.gms.internal.measurement.EesConfig) configs.eesConfigs.getOrDefault(packageName, null);
                    if (eesConfig != null && eesConfig.getEntryCount() != 0) {
                        app.measurement.LogChannel verbose = service.logger().verbose;
                        String configKey = appInfo.packageName;
                        verbose.logValue(configKey, "EES config found for");
                        app.measurement.ConfigStore eesConfigs = service.configs;
                        app.measurement.MeasurementHost.checkInitialized(eesConfigs);
                        com.google.android.gms.internal.measurement.EesEngine ees = null;
                        if (!TextUtils.isEmpty(configKey)) {
                            ees = (com.google.android.gms.internal.measurement.EesEngine) eesConfigs.eesCache.get(configKey);
                        }
                        // A config with no cached engine is logged as not loaded, then falls
                        // through to dispatch the event unchanged.
                        if (ees != null) {
                            boolean applied = false;
                            try {
                                app.measurement.MeasurementHost.checkInitialized(protoUtils);
                                // Parameters are converted to a map, and the event name is mapped
                                // to its public form when a mapping exists, falling back to the
                                // current name.
                                HashMap paramMap = ProtoUtils.toMap(event.params.toBundle(), true);
                                String mappedName = app.names.NameMapper.map(eventName, app.measurement.EventNames.internalNames, app.measurement.EventNames.publicNames);
                                String eesName = mappedName == null ? eventName : mappedName;
                                applied = ees.evaluate(new com.google.android.gms.internal.measurement.EesEvent(eesName, event.timestamp, paramMap));
                            } catch (com.google.android.gms.internal.measurement.EesException e) {
                                service.logger().error.logValues(appInfo.appId, eventName, "EES error. appId, eventName");
                            }
                            // An engine error leaves applied false, so the original event is still
                            // dispatched exactly once.
                            if (!applied) {
                                service.logger().verbose.logValue(eventName, "EES was not applied to event");
                                binder.dispatchEvent(event, appInfo);
                                break;
                            }
                            app.shared.ObjectTriple result = ees.result;
                            // The engine's result compares its first and second events. When they
                            // differ, the edited first event replaces the original; otherwise the
                            // original is sent.
                            boolean edited = !((com.google.android.gms.internal.measurement.EesEvent) result.first)
                                    .equals((com.google.android.gms.internal.measurement.EesEvent) result.second);
                            app.shared.ObjectTriple outcome = ees.result;
                            if (edited) {
                                service.logger().verbose.logValue(eventName, "EES edited event");
                                app.measurement.MeasurementHost.checkInitialized(protoUtils);
                                binder.dispatchEvent(ProtoUtils.toEvent((com.google.android.gms.internal.measurement.EesEvent) outcome.first), appInfo);
                            } else {
                                binder.dispatchEvent(event, appInfo);
                            }
                            // Each event created by the engine is dispatched after the main one,
                            // so a single input can lead to one plus n dispatches.
                            if (!((List) ees.result.third).isEmpty()) {
                                for (com.google.android.gms.internal.measurement.EesEvent createdEvent : (List<com.google.android.gms.internal.measurement.EesEvent>) outcome.third) {
                                    app.measurement.MeasurementLog createdLog = service.logger();
                                    String createdName = createdEvent.name;
                                    createdLog.verbose.logValue(createdName, "EES logging created event");
                                    app.measurement.MeasurementHost.checkInitialized(protoUtils);
                                    binder.dispatchEvent(ProtoUtils.toEvent(createdEvent), appInfo);
                                }
                            }
                            break;
                        }
                        // The final dispatch below runs for this path as well.
                        service.logger().verbose.logValue(configKey, "EES not loaded for");
                    }
                }

                // Dispatches the possibly renamed event when the engine was skipped or not loaded.
                binder.dispatchEvent(event, appInfo);
                break;
            }
            // Task 18. Prepares the service, then logs the event with the string in argument.
            case 18: {
                ((app.measurement.MeasurementBinder) this.extra).service.prepare();
                ((app.measurement.MeasurementBinder) this.extra).service.logEvent((app.measurement.EventParcel) this.target, (String) this.argument);
                break;
            }
            case 19: {
                ((app.measurement.MeasurementBinder) this.extra).service.prepare();
                // Task 19. A user property with a null value is deleted by name; any other value
                // is saved. prepare runs first in both cases.
                if (((UserProperty) this.target).value() == null) {
                    ((app.measurement.MeasurementBinder) this.extra).service.deleteUserProperty(((UserProperty) this.target).name, (AppInfo) this.argument);
                    break;
                } else {
                    ((app.measurement.MeasurementBinder) this.extra).service.saveUserProperty((UserProperty) this.target, (AppInfo) this.argument);
                    break;
                }
            }
            case 20: {
                AtomicReference atomicReference = (AtomicReference) this.target;
                // Task 20. Fetches the app instance id into the shared AtomicReference while
                // holding its monitor, then wakes any waiting thread.
                synchronized (atomicReference) {
                    try {
                        // Without analytics storage consent, the id is cleared in identity, in
                        // preferences and in the reference, and no service call is made.
                        if (((app.measurement.ServiceClient) this.extra).prefs().consent().isGranted(app.measurement.ConsentType.ANALYTICS_STORAGE)) {
                            app.measurement.MeasurementServiceApi serviceApi = ((app.measurement.ServiceClient) this.extra).service;
                            // With no service connection, the error is logged and the reference
                            // keeps whatever value it already had.
                            if (serviceApi == null) {
                                ((app.measurement.ServiceClient) this.extra).logger().error.log("Failed to get app instance id");
                            } else {
                                Preconditions.checkNotNull((AppInfo) this.argument);
                                atomicReference.set(serviceApi.getAppInstanceId((AppInfo) this.argument));
                                String appInstanceId = (String) atomicReference.get();
                                // Only a non-null id is stored in identity and preferences. The
                                // reference is set even when the id is null.
                                if (appInstanceId != null) {
                                    ((app.measurement.ServiceClient) this.extra).identity().setAppInstanceId(appInstanceId);
                                    ((app.measurement.ServiceClient) this.extra).prefs().appInstanceId.set(appInstanceId);
                                }
                                ((app.measurement.ServiceClient) this.extra).onServiceUsed();
                            }
                        } else {
                            ((app.measurement.ServiceClient) this.extra).logger().notice.log("Analytics storage consent denied; will not get app instance id");
                            ((app.measurement.ServiceClient) this.extra).identity().setAppInstanceId(null);
                            ((app.measurement.ServiceClient) this.extra).prefs().appInstanceId.set(null);
                            // Clearing the reference means a waiting thread reads null after a
                            // consent denial.
                            atomicReference.set(null);
                        }
                    } catch (RemoteException e) {
                        ((app.measurement.ServiceClient) this.extra).logger().error.logValue(e, "Failed to get app instance id");
                    } finally {
                        // notify requires the monitor, which the synchronized block holds. It runs
                        // on every path, including a RemoteException.
                        atomicReference.notify();
                    }
                }
                break;
            }
            case 21: {
                // Task 21. Same fetch as task 20, but target holds the AppInfo and the result is
                // returned to the receiver in argument. The finally block returns null on consent
                // denial, a missing service or a RemoteException.
                String appInstanceId = null;
                try {
                    if (!((app.measurement.ServiceClient) this.extra).prefs().consent().isGranted(app.measurement.ConsentType.ANALYTICS_STORAGE)) {
                        ((app.measurement.ServiceClient) this.extra).logger().notice.log("Analytics storage consent denied; will not get app instance id");
                        ((app.measurement.ServiceClient) this.extra).identity().setAppInstanceId(null);
                        ((app.measurement.ServiceClient) this.extra).prefs().appInstanceId.set(null);
                    } else {
                        app.measurement.MeasurementServiceApi serviceApi = ((app.measurement.ServiceClient) this.extra).service;
                        if (serviceApi == null) {
                            ((app.measurement.ServiceClient) this.extra).logger().error.log("Failed to get app instance id");
                        } else {
                            Preconditions.checkNotNull((AppInfo) this.target);
                            // The service call happens only with consent and a connected service.
                            // A returned id is stored locally only when it is non-null.
                            appInstanceId = serviceApi.getAppInstanceId((AppInfo) this.target);
                            if (appInstanceId != null) {
                                ((app.measurement.ServiceClient) this.extra).identity().setAppInstanceId(appInstanceId);
                                ((app.measurement.ServiceClient) this.extra).prefs().appInstanceId.set(appInstanceId);
                            }
                            ((app.measurement.ServiceClient) this.extra).onServiceUsed();
                        }
                    }
                } catch (RemoteException e) {
                    ((app.measurement.ServiceClient) this.extra).logger().error.logValue(e, "Failed to get app instance id");
                } finally {
                    ((app.measurement.ServiceClient) this.extra).utils().returnString(appInstanceId, (com.google.android.gms.internal.measurement.BundleReceiver) this.argument);
                }

                break;
            }
            case 22: {
                // Task 22. Sends the bundle in argument to the service with the AppInfo in target.
                // A missing service or a RemoteException is only logged.
                app.measurement.MeasurementServiceApi serviceApi = ((app.measurement.ServiceClient) this.extra).service;
                if (serviceApi == null) {
                    ((app.measurement.ServiceClient) this.extra).logger().error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        Preconditions.checkNotNull((AppInfo) this.target);
                        serviceApi.setEventConsent((Bundle) this.argument, (AppInfo) this.target);
                    } catch (RemoteException e) {
                        ((app.measurement.ServiceClient) this.extra).logger().error.logValue(e, "Failed to send default event parameters to service");
                    }
                }
                break;
            }
            case 23: {
                // Task 23. Logs that the last upload request was processed, then reports the job
                // as finished to the host with the JobParameters from extra.
                app.jobs.JobServiceHelper helper = (app.jobs.JobServiceHelper) this.target;
                app.measurement.MeasurementLog log = (app.measurement.MeasurementLog) this.argument;
                JobParameters jobParameters = (JobParameters) this.extra;
                helper.getClass();
                log.verbose.log("AppMeasurementJobService processed last upload request.");
                ((app.measurement.JobServiceHost) helper.host).onJobFinished(jobParameters);
                break;
            }
            // Handles taskId 24 from the crash report constructor and any other id without a case.
            // extra must be a ReportSender, target a SessionReport and argument a TaskSource.
            // The report is sent and the counter reset before the delay, so the sleep only holds
            // back whatever runs next on this thread.
            default: {
                ((ReportSender) this.extra).sendReport((reports.SessionReport) this.target, (tasks.TaskSource) this.argument);
                ((ReportSender) this.extra).eventLogger.counter.set(0);
                ReportSender reportSender = (ReportSender) this.extra;
                // Example: a capacity of 10 gives a base delay of 6000 ms. A backoff base of 2 with 3
                // tokens gives 2^3 * 6000 = 48000 ms, logged as "48.00 s".
                double baseDelay = 60000.0 / reportSender.capacity;
                // The exponent is the sender's current token count. Each extra token multiplies
                // the delay by backoffBase until the one-hour cap applies.
                double availableTokens = reportSender.availableTokens();
                // Delay grows with the token count, capped at one hour.
                double delay = Math.min(3600000.0d, Math.pow(reportSender.backoffBase, availableTokens) * baseDelay);
                // Locale.US keeps a dot as the decimal separator in the logged seconds, whatever
                // the device locale.
                Locale locale = Locale.US;
                String message = "Delay for: " + String.format(locale, "%.2f", Double.valueOf(delay / 1000.0d)) + " s for report: " + ((reports.SessionReport) this.target).sessionId;
                // The message is built on every run but written only when debug logging is enabled
                // for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // The delay is truncated to whole milliseconds. An interruption ends the wait
                    // early, and the case then returns normally.
                    Thread.sleep((long) delay);
                } catch (InterruptedException e) {
                }
                break;
            }
        }

    }
}
