// Stand-in for the Tasks library's Continuation (not served).
package tasks;

public interface TaskContinuation {
    Object then(Object task) throws Exception;
}
