// Stand-in for the data-transport library's Event (not served).
package transport;

import shared.CrashReport;

/**
 * Only payload and priority are held; the library's Event also carries an optional code.
 */
public class TransportEvent {
    public final CrashReport payload;
    public final DeliveryPriority priority;

    public TransportEvent(CrashReport payload, DeliveryPriority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
