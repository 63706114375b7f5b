// Stand-in for the Tasks library's OnCompleteListener (not served).
package tasks;

public interface CompleteListener {
    void onComplete(Deferred task);
}
