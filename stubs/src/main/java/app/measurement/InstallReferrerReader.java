// Stand-in for the measurement SDK's install-referrer reader (not served).
package app.measurement;

public class InstallReferrerReader {
    public final MeasurementHost runtime;

    public InstallReferrerReader(MeasurementHost runtime) {
        this.runtime = runtime;
    }
}
