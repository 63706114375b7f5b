// Stand-in for the Tasks library's Task (not served); success and failure listeners run through
// the fragment's TaskRunnable (kinds 12 and 11).
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import app.measurement.TaskRunnable;

/** A result that settles once (value, failure or cancel); listeners run on their executor then. */
public abstract class Deferred {
    public volatile boolean canceled;
    boolean complete;
    Object result;
    Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            throw new WrappedExecutionException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Once settled, a success listener runs through TaskRunnable kind 12, unless canceled or failed. */
    public Deferred addSuccessListener(Executor executor, SuccessListener listener) {
        Runnable call = new TaskRunnable(new ListenerCallback(this, listener), 12, this);
        return listen(() -> {
            if (!canceled && exception == null) {
                executor.execute(call);
            }
        });
    }

    /** Once settled with an exception, a failure listener runs through TaskRunnable kind 11. */
    public Deferred addFailureListener(Executor executor, FailureListener listener) {
        Runnable call = new TaskRunnable(new ListenerCallback(this, listener), 11, this);
        return listen(() -> {
            if (exception != null) {
                executor.execute(call);
            }
        });
    }

    public Deferred addCanceledListener(Executor executor, CanceledListener listener) {
        return listen(() -> {
            if (canceled) {
                executor.execute(listener::onCanceled);
            }
        });
    }

    /** Runs the check now if the task is settled, else when it settles. */
    private Deferred listen(Runnable check) {
        synchronized (this) {
            if (!complete) {
                pending.add(check);
                return this;
            }
        }
        check.run();
        return this;
    }

    /** Settles the task unless it already is; returns whether this call settled it. */
    final boolean settle(Object value, Exception failure, boolean cancel) {
        List<Runnable> listeners;
        synchronized (this) {
            // A second settle is ignored and returns false, like the library's trySetResult; the
            // library's setResult throws instead.
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
            canceled = cancel;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
        return true;
    }
}
