// Stand-in for the Tasks library's TaskCompletionSource (not served).
package tasks;

/** The producer side of a task. */
public class TaskSource extends CompletableDeferred {

    /**
     * Unlike TaskCompletionSource, this source is itself the task and has no getTask().
     */
    public void setResult(Object value) {
        complete(value);
    }

    public void setException(Exception e) {
        fail(e);
    }
}
