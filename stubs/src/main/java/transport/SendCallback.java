// Stand-in for the data-transport library's TransportScheduleCallback (not served).
package transport;

public interface SendCallback {
    void onComplete(Exception error);
}
