/*
 * Runs ConfigFetchTask on the test thread against a Robolectric host and reads the value it stores
 * in a shared AtomicReference, so each numeric kind can be checked for what it yields. Kinds 1 to
 * 5 give flag-backed values of different types. Kind 0 gives the list of event parameter bundles
 * held by the bound measurement service.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTaskTest {
    private final MeasurementHost host = new MeasurementHost(RuntimeEnvironment.getApplication(), "app-1");

    /**
     * run() completes on the calling thread, so the reference already holds the task's result when
     * get() is called.
     */
    private Object fetch(int kind) {
        AtomicReference<Object> result = new AtomicReference<>();
        new ConfigFetchTask(new AppMeasurementImpl(host), result, kind).run();
        return result.get();
    }

    @Test
    public void eachKindReadsItsFlag() {
        host.flags.values.put(Flags.BOOLEAN_FLAG.name, true);
        host.flags.values.put(Flags.INT_FLAG.name, 7);
        // Only the boolean and int flags are given values, so kinds 1 and 4 echo true and 7. Kinds
        // 2, 3 and 5 are expected to give "---", -1L and -3.0 with nothing put for them.
        assertEquals(Arrays.asList(true, "---", -1L, 7, -3.0),
                Arrays.asList(fetch(1), fetch(2), fetch(3), fetch(4), fetch(5)));
    }

    @Test
    public void eventBundlesAreFetchedFromTheService() {
        // Before any event is added, kind 0 gives an empty list, not null.
        assertEquals(Collections.emptyList(), fetch(0));
        // The event is added straight to the concrete service behind the binder. Kind 0 then
        // returns that event's parameter bundle, identified by its "k" entry.
        Bundle params = new Bundle();
        params.putString("k", "v");
        ((MeasurementBinder) host.service.service).service.events.add(new EventParcel("e", new EventParams(params), "app", 1L));
        assertEquals("v", ((Bundle) ((List) fetch(0)).get(0)).getString("k"));
    }
}
