// Stand-in for the measurement SDK's upload retry policy (not served).
package app.measurement;

public class RetryPolicy {
    public final UploadController controller;

    public RetryPolicy(UploadController controller) {
        this.controller = controller;
    }
}
