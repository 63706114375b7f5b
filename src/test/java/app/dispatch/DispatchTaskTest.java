/*
 * Runs DispatchTask directly on the test thread in many setups and checks what each one changes.
 * The setups cover crash report sending and backoff logging, typeface delivery, posted callable
 * results, loading ad preferences, merging ping parameters, replaying lifecycle callbacks, consent
 * actions and updates, and calls into the measurement service. Robolectric supplies the Android
 * context, the main looper and the captured logs.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.util.Log;
import android.util.Pair;
import android.widget.TextView;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.ads.AdWebView;
import com.google.android.gms.internal.ads.AdPingSender;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.EesConfig;
import com.google.android.gms.internal.measurement.EesEngine;
import com.google.android.gms.internal.measurement.EesEvent;
import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import app.consent.ActionHandler;
import app.consent.ConsentNotifier;
import app.consent.FormLoader;
import app.consent.FormResources;
import app.consent.LoadedForm;
import app.consent.MainThread;
import app.core.ConsentUpdater;
import app.crashreport.ReportSender;
import app.jobs.ReferrerConnection;
import app.lifecycle.CallbackFragment;
import app.lifecycle.CallbackSupportFragment;
import app.measurement.AppInfo;
import app.measurement.ConditionalProperty;
import app.measurement.ConsentType;
import app.measurement.EventParams;
import app.measurement.EventParcel;
import app.measurement.InstallReferrerReader;
import app.measurement.MeasurementBinder;
import app.measurement.MeasurementHost;
import app.measurement.MeasurementService;
import app.measurement.ServiceClient;
import app.measurement.UserProperty;
import app.privacy.OptionsRequirement;
import app.shared.ObjectTriple;
import app.shared.ConsentListener;
import app.support.ConsentRequestInfo;
import app.web.EventForwarder;
import crashconfig.ReportSettings;
import logging.EventLogger;
import reports.SessionReport;
import shared.CrashReport;
import tasks.TaskSource;
import transport.DeliveryPriority;
import transport.TransportEvent;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * The Robolectric application, used by the tests that need preferences, a database or views.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void crashReportIsSentCounterResetAndDelayLogged() {
        // Lets the sender's debug delay lines be captured for the final assertion.
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        List<TransportEvent> sent = new ArrayList<>();
        EventLogger counter = new EventLogger();
        // The transport records each event and calls the completion callback at once with null, so
        // the send finishes inside run.
        ReportSender sender = new ReportSender((event, cb) -> {
            sent.add(event);
            cb.onComplete(null);
        }, new ReportSettings(10, 2, 60), counter);
        // Past the sender's first 2 s, so the callback does not wait for delivery.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // The session report wraps this crash; the assertions below check that the crash itself is
        // what gets sent.
        CrashReport crash = new CrashReport("boom");
        SessionReport report = new SessionReport("s-1", crash);
        TaskSource source = new TaskSource();
        // Set to 7 so the later assertion of 0 shows that a completed send resets it.
        counter.counter.set(7);
        sender.tokens = 3;
        // Using the current time as the last update means no interval passes, so the token count
        // stays as set.
        sender.lastUpdate = System.currentTimeMillis();
        // Interrupted beforehand, so the computed sleep ends at once.
        Thread.currentThread().interrupt();
        new DispatchTask(sender, report, source).run();
        assertSame(crash, sent.get(0).payload);
        assertEquals(DeliveryPriority.HIGHEST, sent.get(0).priority);
        assertSame(report, source.getResult());
        assertEquals(0, counter.counter.get());
        sender.tokens = 20;
        sender.lastUpdate = System.currentTimeMillis();
        Thread.currentThread().interrupt();
        new DispatchTask(sender, report, new TaskSource()).run();
        // Clears an interrupt the run may have left set, so it can't reach later code on this
        // thread.
        Thread.interrupted();
        // 2^3 * 60000 / 10 ms, then 2^20 * 6000 ms capped at one hour.
        assertEquals(Arrays.asList("Delay for: 48.00 s for report: s-1", "Delay for: 3600.00 s for report: s-1"),
                ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().map(i -> i.msg)
                        .filter(m -> m.startsWith("Delay")).collect(Collectors.toList()));
    }

    @Test
    public void typefaceAppliedOnlyWhileEnabledAndHandedToHolderCallback() {
        TextTypefaceHelper helper = new TextTypefaceHelper();
        // A real TextView lets the applied typeface be read back.
        helper.textView = new TextView(context);
        // The task holds the helper only through this weak reference, while the test keeps a
        // strong one.
        WeakReference<TextTypefaceHelper> ref = new WeakReference<>(helper);
        // With enabled still false, the typeface is neither stored nor applied.
        new DispatchTask(null, ref, Typeface.MONOSPACE, 0).run();
        assertNull(helper.typeface);
        helper.enabled = true;
        new DispatchTask(null, ref, Typeface.MONOSPACE, 0).run();
        assertSame(Typeface.MONOSPACE, helper.typeface);
        assertSame(Typeface.MONOSPACE, helper.textView.getTypeface());

        // This variant delivers the typeface to the holder's callback within run, because the list
        // is checked right after it.
        app.font.TypefaceCallbackHolder holder = new app.font.TypefaceCallbackHolder();
        List<Typeface> ready = new ArrayList<>();
        holder.callback = ready::add;
        new DispatchTask(null, holder, Typeface.SERIF, 1).run();
        assertEquals(Collections.singletonList(Typeface.SERIF), ready);
    }

    @Test
    public void callablesResultIsPostedAndNullWhenItThrows() {
        Handler handler = new Handler(Looper.getMainLooper());
        List<Object> results = new ArrayList<>();
        // The callable runs inside run, but its result is posted to the handler and arrives only
        // when the main looper idles.
        new DispatchTask(handler, (Callable<Object>) () -> "done", (app.async.ResultCallback) results::add, 3).run();
        // A callable that throws still posts, with null as the result, after the first one.
        new DispatchTask(handler, (Callable<Object>) () -> {
            throw new IllegalStateException();
        }, (app.async.ResultCallback) results::add, 3).run();
        // Nothing has been delivered yet, since both results wait on the main looper.
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("done", null), results);
    }

    @Test
    public void admobPreferencesAreLoadedIntoTheStore() throws Exception {
        // commit writes synchronously, so the task sees every value when it reads the file.
        context.getSharedPreferences("admob", 0).edit().putBoolean("use_https", true).putInt("version_code", 42)
                .putString("IABTCF_TCString", "tc").putString("app_settings_json", "{\"a\":1}")
                .putLong("app_settings_last_update_ms", 99L).putString("native_advanced_settings", "{\"x\":2}").commit();
        app.adsettings.AdPreferenceStore store = new app.adsettings.AdPreferenceStore();
        // The task reads the admob preferences file into the store's fields.
        new DispatchTask(store, context).run();
        assertTrue(store.useHttps);
        assertEquals(42, store.versionCode);
        assertEquals("tc", store.tcString);
        assertEquals("{\"a\":1}", store.appSettings.json);
        assertEquals(99L, store.appSettings.lastUpdateMs);
        // The native settings string is parsed into a JSON object.
        assertEquals(2, store.nativeAdvancedSettings.getInt("x"));
        // A malformed JSON string keeps the settings already loaded.
        context.getSharedPreferences("admob", 0).edit().putString("native_advanced_settings", "{bad").commit();
        new DispatchTask(store, context).run();
        assertEquals(2, store.nativeAdvancedSettings.getInt("x"));
    }

    @Test
    public void paramsAreMergedIntoACopyWithoutEmptyKeysOrValues() {
        List<Map> pings = new ArrayList<>();
        // A sink that captures each parameter map instead of sending it.
        AdPingSender sink = new AdPingSender() {
            @Override
            public void send(Map params, boolean immediate) {
                pings.add(params);
            }
        };
        // A base parameter that the action's pairs may override in the sent copy.
        sink.baseParams.put("base", "1");
        // Pairs with an empty key or an empty value are dropped, and the action name is added
        // under "action".
        new DispatchTask(sink, "click", new Pair[] {Pair.create("k", "v"), Pair.create("", "x"), Pair.create("e", ""),
                Pair.create("base", "2")}).run();
        // A TreeMap gives a key-sorted string for the comparison.
        assertEquals("{action=click, base=2, k=v}", new TreeMap<>(pings.get(0)).toString());
        // The base map is unchanged, so the merge worked on a copy.
        assertEquals(Collections.singletonMap("base", "1"), sink.baseParams);
    }

    /**
     * Records each lifecycle call, including the saved string when onCreate gets a bundle.
     */
    static class RecordingCallback extends LifecycleCallback {
        final List<Object> calls = new ArrayList<>();

        RecordingCallback() {
            // Built with no lifecycle fragment; the test drives the callbacks through
            // DispatchTask.
            super(null);
        }

        @Override
        public void onCreate(Bundle state) {
            calls.add(state == null ? "create" : "create:" + state.getString("v"));
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onResume() {
            calls.add("resume");
        }

        @Override
        public void onStop() {
            calls.add("stop");
        }
    }

    @Test
    public void lifecycleCallbacksReplayedUpToTheFragmentState() {
        CallbackSupportFragment support = new CallbackSupportFragment();
        support.state = 2;
        // The callback's saved state is read from the fragment's bundle under the callback's key.
        support.savedState = new Bundle();
        Bundle saved = new Bundle();
        saved.putString("v", "s");
        support.savedState.putBundle("key", saved);
        RecordingCallback first = new RecordingCallback();
        new DispatchTask(first, "key", support, 10, 0).run();
        // State 2 replays create with the saved bundle, then start, and goes no further.
        assertEquals(Arrays.asList("create:s", "start"), first.calls);

        CallbackFragment fragment = new CallbackFragment();
        fragment.state = 5;
        RecordingCallback all = new RecordingCallback();
        new DispatchTask(all, "key", fragment, 11, 0).run();
        // A later state replays further, here through stop; with no saved bundle, onCreate gets
        // null.
        assertEquals(Arrays.asList("create", "start", "resume", "stop"), all.calls);
    }

    /**
     * Builds a handler that records "name:action" followed by the args, and answers with handled.
     */
    static ActionHandler handler(List<String> seen, String name, boolean handled) {
        return new ActionHandler() {
            @Override
            public Executor executor() {
                // Runs actions inline, so the test sees their effects as soon as run returns.
                return Runnable::run;
            }

            @Override
            public boolean handleAction(String action, JSONObject args) {
                seen.add(name + ":" + action + args);
                // The return value tells the dispatcher whether to stop at this handler.
                return handled;
            }
        };
    }

    @Test
    public void consentActionRunsHandlersUntilOneHandlesIt() {
        List<String> seen = new ArrayList<>();
        ActionHandler[] handlers = {handler(seen, "a", false), handler(seen, "b", true), handler(seen, "c", true)};
        // Args that aren't valid JSON stop the dispatch before any handler runs.
        new DispatchTask("Dismiss", "{bad", handlers, 12, 0).run();
        assertTrue(seen.isEmpty());
        new DispatchTask("Dismiss", "", handlers, 12, 0).run();
        // Empty args arrive as an empty object and the action is lowercased; c is never called
        // because b returned true.
        assertEquals(Arrays.asList("a:dismiss{}", "b:dismiss{}"), seen);
    }

    @Test
    public void consentUpdatePostsTheListenerAndCachesAFormUnlessNotRequired() {
        FormLoader loader = new FormLoader();
        // Gives the loader its resources before the updater uses it.
        loader.resourcesRef.set(new FormResources());
        ConsentUpdater updater = new ConsentUpdater(new Handler(Looper.getMainLooper()), loader);
        ConsentListener listener = new ConsentListener() { };
        List<Runnable> posted = new ArrayList<>();
        // Drains the messages posted during setup, so the scan below sees only this loop's posts.
        shadowOf(Looper.getMainLooper()).idle();
        // Every requirement value goes through one update call.
        for (OptionsRequirement requirement : OptionsRequirement.values()) {
            new DispatchTask(updater, listener, new ConsentRequestInfo(requirement), 13, 0).run();
            // The main queue's pending messages from the two handlers, oldest first.
            Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
            for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
                // Only messages aimed at one of the two main-thread handlers count; other messages
                // on the queue are skipped.
                if (m.getTarget() == updater.mainHandler || m.getTarget() == MainThread.handler) {
                    posted.add(m.getCallback());
                }
            }
            // Runs the collected callbacks, so the next pass scans only new messages.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // NOT_REQUIRED posts only the listener; REQUIRED also hands a cached form to the loader.
        assertEquals(3, posted.size());
        assertSame(listener, ((ConsentNotifier) posted.get(0)).target);
        assertSame(listener, ((ConsentNotifier) posted.get(1)).target);
        assertSame(loader, ((BiDispatchTask) posted.get(2)).target);
        assertTrue(((LoadedForm) ((BiDispatchTask) posted.get(2)).argument).cached);
    }

    @Test
    public void nullValueDeletesAPropertyAnyOtherSavesIt() {
        // A fresh service for each test, backed by a host for app id "app-1".
        MeasurementService service = new MeasurementService(new MeasurementHost(context, "app-1"));
        MeasurementBinder binder = new MeasurementBinder(service);
        AppInfo app = new AppInfo("pkg", "app-1");
        new DispatchTask(new UserProperty("u", 1L), app, binder, 19, 0).run();
        // The conditional property wraps a user property and is stored under that property's name.
        new DispatchTask(new ConditionalProperty(new UserProperty("c", "v")), app, binder, 16, 0).run();
        assertEquals(Collections.singletonMap("u", 1L), service.userProperties);
        assertEquals(Collections.singleton("c"), service.conditionalProperties.keySet());
        // The same names with null values delete the entries saved above.
        new DispatchTask(new UserProperty("u", null), app, binder, 19, 0).run();
        new DispatchTask(new ConditionalProperty(new UserProperty("c", null)), app, binder, 16, 0).run();
        assertTrue(service.userProperties.isEmpty());
        assertTrue(service.conditionalProperties.isEmpty());
    }

    @Test
    public void installReferrerCallAlwaysEndsInIllegalState() {
        ReferrerConnection connection = new ReferrerConnection(new InstallReferrerReader(new MeasurementHost(context, "app-1")), "pkg");
        // Covers both a missing service and a proxy over a plain Binder.
        for (Object referrerService : new Object[] {null, new InstallReferrerServiceProxy(new Binder())}) {
            try {
                new DispatchTask(referrerService, null, connection, 14, 0).run();
                // fail throws an AssertionError, which the catch below doesn't take, so a normal
                // return fails the test.
                fail();
            } catch (IllegalStateException expected) {
                assertEquals("Unexpected call on client side", expected.getMessage());
            }
        }
    }

    @Test
    public void defaultEventParamsAreNormalisedAndReplaced() {
        MeasurementService service = new MeasurementService(new MeasurementHost(context, "app-1"));
        Bundle params = new Bundle();
        params.putString("s", "x");
        // The first call stores s=x; the second call must replace that row, not add another.
        new DispatchTask(new MeasurementBinder(service), "app-1", params, 15, 0).run();
        params.putString("s", "y");
        params.putInt("n", 5);
        // The int array must not appear in what is stored.
        params.putIntArray("bad", new int[] {1});
        new DispatchTask(new MeasurementBinder(service), "app-1", params, 15, 0).run();
        Cursor c = service.store.database().rawQuery("SELECT parameters FROM default_event_params WHERE app_id = ?",
                new String[] {"app-1"});
        assertEquals(1, c.getCount());
        c.moveToFirst();
        byte[] blob = c.getBlob(0);
        c.close();
        service.store.database().close();
        // The blob is read back as a Parcel, the format it was written in.
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(blob, 0, blob.length);
        parcel.setDataPosition(0);
        // The blob starts with a long, then a count, then that many key and value pairs.
        parcel.readLong();
        Map<String, Object> stored = new HashMap<>();
        for (int i = parcel.readInt(); i > 0; i--) {
            stored.put(parcel.readString(), parcel.readValue(null));
        }
        parcel.recycle();
        Map<String, Object> expected = new HashMap<>();
        expected.put("s", "y");
        // The int 5 comes back as a Long, so ints are widened on the way in.
        expected.put("n", 5L);
        assertEquals(expected, stored);
    }

    /**
     * Builds an event with the given campaign source as its _cis parameter, from the "app" origin
     * at time 1000.
     */
    private static EventParcel event(String name, String campaignSource) {
        Bundle params = new Bundle();
        params.putString("_cis", campaignSource);
        return new EventParcel(name, new EventParams(params), "app", 1000L);
    }

    @Test
    public void referrerCampaignEventIsRenamed() {
        MeasurementService service = new MeasurementService(new MeasurementHost(context, "app-1"));
        MeasurementBinder binder = new MeasurementBinder(service);
        AppInfo app = new AppInfo("pkg", "app-1");
        new DispatchTask(event("_cmp", "referrer API"), app, binder, 17, 0).run();
        new DispatchTask(event("_cmp", "push"), app, binder, 17, 0).run();
        List<String> names = new ArrayList<>();
        for (EventParcel e : service.events) {
            names.add(e.name);
        }
        // Only the "referrer API" source renames _cmp to _cmpx; other sources keep the name.
        assertEquals(Arrays.asList("_cmpx", "_cmp"), names);
    }

    @Test
    public void eesEditedAndCreatedEventsGoOutUnderTheirInternalNames() {
        MeasurementService service = new MeasurementService(new MeasurementHost(context, "app-1"));
        // A config and a cached engine for "pkg" make the service run its rules on the logged
        // event.
        service.configs.eesConfigs.put("pkg", new EesConfig(1));
        service.configs.eesCache.put("pkg", new EesEngine() {
            @Override
            public boolean evaluate(EesEvent event) {
                // The engine returns an edited event, the original event and one created
                // session_start event.
                result = new ObjectTriple(new EesEvent(event.name, event.timestamp, Collections.singletonMap("edited", 1L)), event,
                        Collections.singletonList(new EesEvent("session_start", event.timestamp, new HashMap<>())));
                return true;
            }
        });
        // The logged event is a plain _cmp with source "push", so no rename happens before the
        // rules run.
        new DispatchTask(event("_cmp", "push"), new AppInfo("pkg", "app-1"), new MeasurementBinder(service), 17, 0).run();
        // The edited event keeps its name and carries the edited parameter, and the created
        // session_start goes out as _s.
        assertEquals(Arrays.asList("_cmp", "_s"), service.events.stream().map(e -> e.name).collect(Collectors.toList()));
        assertEquals(1L, service.events.get(0).params.bundle.getLong("edited"));
    }

    @Test
    public void forwardedEventReachesTheWebViewListener() {
        List<Object> seen = new ArrayList<>();
        EventForwarder forwarder = new EventForwarder();
        // With no listener set, the event is dropped without throwing.
        new DispatchTask(forwarder, "dropped", Collections.emptyMap(), 5, 0).run();
        forwarder.listener = new AdWebView() {
            @Override
            public Info requestInfo() {
                return null;
            }

            @Override
            public void onEvent(String event, Map params) {
                seen.add(event + params);
            }
        };
        // Once a listener exists, the event name and params reach its onEvent.
        new DispatchTask(forwarder, "click", Collections.singletonMap("k", "v"), 5, 0).run();
        assertEquals(Collections.singletonList("click{k=v}"), seen);
    }

    @Test
    public void appInstanceIdIsFetchedOnlyWithAnalyticsStorageConsent() {
        MeasurementHost host = new MeasurementHost(context, "app-1");
        // The host's client, whose preferences and service the tasks read and write.
        ServiceClient client = host.service;
        AppInfo app = new AppInfo("pkg", "app-1");
        AtomicReference<String> ref = new AtomicReference<>();
        // Here the task fills ref with the app instance id kept in the client's preferences.
        client.runOnService(new DispatchTask(ref, app, client, 20, 0));
        assertEquals(ref.get(), client.getPreferences().appInstanceId.get());
        List<Bundle> replies = new ArrayList<>();
        // This variant reports the id to a BundleReceiver instead of a reference.
        client.runOnService(new DispatchTask(app, (BundleReceiver) replies::add, client, 21, 0));
        assertEquals(ref.get(), replies.get(0).getString("r"));
        Bundle consent = new Bundle();
        // The consent bundle is passed to the service as it is, which the identity check confirms.
        client.runOnService(new DispatchTask(app, consent, client, 22, 0));
        assertSame(consent, ((MeasurementBinder) client.service).service.consent);

        // Denying analytics storage makes the next fetch set ref to null and leaves no stored id.
        client.getPreferences().consent.denied.add(ConsentType.ANALYTICS_STORAGE);
        client.runOnService(new DispatchTask(ref, app, client, 20, 0));
        assertNull(ref.get());
        assertNull(client.getPreferences().appInstanceId.get());
    }
}
