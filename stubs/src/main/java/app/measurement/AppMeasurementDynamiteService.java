// Stand-in for the measurement SDK's dynamite service (not served).
package app.measurement;

public class AppMeasurementDynamiteService {
    public final MeasurementHost ˏ;

    public AppMeasurementDynamiteService(MeasurementHost host) {
        this.ˏ = host;
    }
}
