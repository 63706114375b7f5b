// Stand-in for the Tasks library's OnSuccessListener (not served).
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
