// Stand-in for the measurement SDK's session store (not served).
package app.measurement;

public class SessionStore extends UploadComponent {
    public SessionStore(UploadController controller) {
        super(controller);
    }
}
