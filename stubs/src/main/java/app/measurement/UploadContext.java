// Stand-in for the measurement SDK's upload context (not served).
package app.measurement;

public class UploadContext {
}
