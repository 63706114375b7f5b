// Stand-in for the Tasks library's settable task (not served).
package tasks;

/** A task its owner settles: with a result, a failure or a cancel. Later calls are ignored. */
public class CompletableDeferred extends Deferred {

    public void complete(Object value) {
        settle(value, null, false);
    }

    public void fail(Exception e) {
        settle(null, e, false);
    }

    public void cancel() {
        settle(null, null, true);
    }
}
