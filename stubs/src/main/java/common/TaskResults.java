// Stand-in for the Tasks library's Tasks.forResult (not served).
package common;

import tasks.CompletableDeferred;
import tasks.Deferred;

public final class TaskResults {
    public static Deferred completed(Object result) {
        CompletableDeferred task = new CompletableDeferred();
        task.complete(result);
        return task;
    }
}
