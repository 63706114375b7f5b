// Stand-in for the Tasks library's listener completion entries (not served).
package tasks;

/**
 * delegate is the lock (or, for onSuccessTask, the mapper) and listener the user's listener (or,
 * for onSuccessTask, the chained task, which the three callbacks settle).
 */
public class ListenerCallback implements SuccessListener, FailureListener, CanceledListener {
    public final Object delegate;
    public Object listener;

    public ListenerCallback(Object delegate, Object listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * delegate is never called, so the result goes straight to the chained task; the library's
     * onSuccessTask first passes it through the SuccessContinuation.
     */
    @Override
    public void onSuccess(Object result) {
        ((CompletableDeferred) listener).complete(result);
    }

    @Override
    public void onFailure(Exception e) {
        ((CompletableDeferred) listener).fail(e);
    }

    @Override
    public void onCanceled() {
        ((CompletableDeferred) listener).cancel();
    }
}
