// Stand-in for the data-transport library's Priority (not served).
package transport;

public enum DeliveryPriority {
    /**
     * Only HIGHEST exists here; the library's Priority also has DEFAULT and VERY_LOW.
     */
    HIGHEST
}
