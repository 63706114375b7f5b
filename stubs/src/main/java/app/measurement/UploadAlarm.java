// Stand-in for the measurement SDK's upload alarm (not served).
package app.measurement;

public class UploadAlarm extends UploadComponent {
    public UploadAlarm(UploadController controller) {
        super(controller);
    }
}
