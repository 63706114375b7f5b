// Stand-in for the measurement SDK's upload validator (not served).
package app.measurement;

public class UploadValidator extends UploadComponent {
    public UploadValidator(UploadController controller) {
        super(controller);
    }
}
