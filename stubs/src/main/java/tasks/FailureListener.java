// Stand-in for the Tasks library's OnFailureListener (not served).
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
