// Stand-in for the Tasks library's OnCanceledListener (not served).
package tasks;

public interface CanceledListener {
    void onCanceled();
}
