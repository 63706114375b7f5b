// Stand-in for the measurement SDK's network monitor (not served).
package app.measurement;

public class NetworkMonitor {
    public UploadContext uploadContext;
}
