/*
 * Checks that running an ExecutorHopRunnable does not run the work directly but hands a task to
 * the ExecutorBoundWorker's executor. Here that executor is just a list's add method, so the work
 * runs only when the test runs the queued task itself.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorHopRunnableTest {

    @Test
    public void hopsToTheExecutorBeforeRunning() {
        List<Runnable> queued = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        new ExecutorHopRunnable(new ExecutorBoundWorker(queued::add, () -> ran.add("work")), 0).run();
        assertEquals(Collections.emptyList(), ran);
        queued.get(0).run();
        assertEquals(Collections.singletonList("work"), ran);
    }
}
