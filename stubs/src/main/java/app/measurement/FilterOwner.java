// Stand-in for the measurement SDK's audience filter component (not served).
package app.measurement;

public class FilterOwner extends MeasurementComponent {
    public FilterOwner(MeasurementHost host) {
        super(host);
    }
}
