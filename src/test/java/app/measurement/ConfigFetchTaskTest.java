package app.measurement;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTaskTest {
    private final MeasurementHost host = new MeasurementHost(RuntimeEnvironment.getApplication(), "app-1");

    private Object fetch(int kind) {
        AtomicReference<Object> result = new AtomicReference<>();
        new ConfigFetchTask(new AppMeasurementImpl(host), result, kind).run();
        return result.get();
    }

    @Test
    public void eachKindReadsItsFlag() {
        host.flags.values.put(Flags.BOOLEAN_FLAG.name, true);
        host.flags.values.put(Flags.INT_FLAG.name, 7);
        assertEquals(Arrays.asList(true, "---", -1L, 7, -3.0),
                Arrays.asList(fetch(1), fetch(2), fetch(3), fetch(4), fetch(5)));
    }

    @Test
    public void eventBundlesAreFetchedFromTheService() {
        Bundle[] sent = new Bundle[1];
        host.service.service = (MeasurementServiceApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {MeasurementServiceApi.class}, (p, m, a) -> {
                    sent[0] = (Bundle) a[0];
                    return Collections.singletonList("bundle");
                });
        assertEquals(Collections.singletonList("bundle"), fetch(0));
        assertEquals(0, sent[0].size());
    }
}
