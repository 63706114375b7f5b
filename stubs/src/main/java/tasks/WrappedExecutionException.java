// Stand-in for the Tasks library's RuntimeExecutionException (not served).
package tasks;

public class WrappedExecutionException extends RuntimeException {
    public WrappedExecutionException(Throwable cause) {
        super(cause);
    }
}
