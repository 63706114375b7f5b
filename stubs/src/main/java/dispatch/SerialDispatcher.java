// Stand-in for kotlinx-coroutines' internal LimitedDispatcher with parallelism 1 (not served as API).
package dispatch;

import app.measurement.TaskRunnable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** Runs the blocks dispatched to it one at a time, on one worker of the underlying dispatcher. */
public class SerialDispatcher extends CoroutineDispatcher {
    private static final AtomicIntegerFieldUpdater<SerialDispatcher> workersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SerialDispatcher.class, "runningWorkers");
    private volatile int runningWorkers;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final CoroutineDispatcher dispatcher;

    public SerialDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        synchronized (this) {
            if (runningWorkers >= 1) {
                return;
            }
            workersUpdater.incrementAndGet(this);
        }
        Runnable task = pollTask();
        if (task != null) {
            dispatcher.dispatch(this, new TaskRunnable(this, 17, task));
        }
    }

    /** The next queued block, or null after giving up the worker slot when the queue is empty. */
    public Runnable pollTask() {
        while (true) {
            Runnable next = queue.poll();
            if (next != null) {
                return next;
            }
            synchronized (this) {
                workersUpdater.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                workersUpdater.incrementAndGet(this);
            }
        }
    }
}
