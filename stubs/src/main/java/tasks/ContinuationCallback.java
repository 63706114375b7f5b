// Stand-in for the Tasks library's continueWith completion listener (not served).
package tasks;

/** Hands the outcome of the task a continuation returned on to the chained task. */
public class ContinuationCallback implements SuccessListener, FailureListener, CanceledListener {
    public TaskContinuation continuation;
    public CompletableDeferred completion;

    public ContinuationCallback(TaskContinuation continuation, CompletableDeferred completion) {
        this.continuation = continuation;
        this.completion = completion;
    }

    /**
     * The continuation is never called here, whereas the library's continueWith settles the new
     * task with what then() returns.
     */
    @Override
    public void onSuccess(Object result) {
        completion.complete(result);
    }

    @Override
    public void onFailure(Exception e) {
        completion.fail(e);
    }

    @Override
    public void onCanceled() {
        completion.cancel();
    }
}
