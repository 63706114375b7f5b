// Stand-in for the Tasks library's SuccessContinuation (not served).
package tasks;

public interface ResultMapper {
    CompletableDeferred map(Object result) throws Exception;
}
