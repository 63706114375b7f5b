/*
 * Runs DelayedTask directly with a phase number and checks the effect on the object it was given.
 * Phase 0 stamps both the session tracker and the host's activity tracker with the current elapsed
 * realtime. Phase 1 makes an initialized UploadAlarm run the upload controller's pending tasks.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.SessionTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskTest {
    private final MeasurementHost host = new MeasurementHost(RuntimeEnvironment.getApplication(), "app-1");

    @Test
    public void phaseZeroUpdatesTheSessionAndActivityTime() {
        SessionTracker tracker = new SessionTracker(host.controller);
        new DelayedTask(tracker, host, 0).run();
        // Robolectric's SystemClock does not move unless the test advances it, so the value read
        // here equals the one the task recorded.
        assertEquals(SystemClock.elapsedRealtime(), tracker.lastUpdate);
        assertEquals(SystemClock.elapsedRealtime(), host.getActivityTracker().lastActivity);
    }

    @Test
    public void otherPhasesStartAnUploadThroughTheAlarm() {
        UploadController controller = new UploadController(host);
        List<String> ran = new ArrayList<>();
        // The pending list is replaced with one recording runnable, so the assertion sees exactly
        // one upload run.
        controller.pendingTasks = new ArrayList<>(Collections.singletonList(() -> ran.add("upload")));
        UploadAlarm alarm = new UploadAlarm(controller);
        alarm.initialize();
        new DelayedTask(alarm, host, 1).run();
        assertEquals(Collections.singletonList("upload"), ran);
    }
}
