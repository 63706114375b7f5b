/*
 * Runs ServiceDisconnectTask against the host's ServiceClient and counts "FA" log lines to see
 * which path each kind took. Kind 0 logs a device disconnect and rebinds the local service,
 * replacing the bound instance. Kind 1 clears the service and logs a service disconnect. A kind 0
 * task that finds no service bound neither logs nor rebinds.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ServiceDisconnectTaskTest {
    private final MeasurementHost host = new MeasurementHost(RuntimeEnvironment.getApplication(), "app-1");

    /**
     * Counts messages under tag "FA" that start with prefix. ShadowLog keeps every log from the
     * test, so the count includes binds made before the task ran.
     */
    private int logged(String prefix) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            n += item.msg.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void kindZeroDisconnectsAndReconnectsOnlyOnce() {
        host.service.reconnect();
        MeasurementServiceApi first = host.service.service;
        new ServiceDisconnectTask(host, 0).run();
        assertNotSame(first, host.service.service);
        // Kind 1 clears the service, so the kind 0 task after it has nothing bound to disconnect.
        new ServiceDisconnectTask(host, 1).run();
        new ServiceDisconnectTask(host, 0).run();
        assertNull(host.service.service);
        assertEquals(1, logged("Disconnected from device MeasurementService"));
        // Two binds are counted: the reconnect() at the start and the rebind by the first kind 0
        // task.
        assertEquals(2, logged("Binding the local measurement service"));
    }

    @Test
    public void otherKindsClearAndHandleTheDisconnect() {
        host.service.reconnect();
        new ServiceDisconnectTask(host, 1).run();
        assertNull(host.service.service);
        assertEquals(1, logged("Measurement service disconnected"));
    }
}
