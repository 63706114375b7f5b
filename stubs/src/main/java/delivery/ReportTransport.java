// Stand-in for the data-transport library's Transport (not served).
package delivery;

import transport.SendCallback;
import transport.TransportEvent;

public interface ReportTransport {
    void schedule(TransportEvent event, SendCallback callback);
}
