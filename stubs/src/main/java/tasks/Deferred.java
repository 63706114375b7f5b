// Stand-in for the Tasks library's Task (not served).
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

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

    public Deferred addSuccessListener(Executor executor, SuccessListener listener) {
        return listen(executor, () -> {
            if (!canceled && exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public Deferred addFailureListener(Executor executor, FailureListener listener) {
        return listen(executor, () -> {
            if (!canceled && exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public Deferred addCanceledListener(Executor executor, CanceledListener listener) {
        return listen(executor, () -> {
            if (canceled) {
                listener.onCanceled();
            }
        });
    }

    private Deferred listen(Executor executor, Runnable call) {
        synchronized (this) {
            if (!complete) {
                pending.add(() -> executor.execute(call));
                return this;
            }
        }
        executor.execute(call);
        return this;
    }

    /** Settles the task unless it already is; returns whether this call settled it. */
    final boolean settle(Object value, Exception failure, boolean cancel) {
        List<Runnable> listeners;
        synchronized (this) {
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
