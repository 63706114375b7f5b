// Stand-in for the measurement SDK's upload queue database (not served; holds no rows here).
package app.measurement;

public class UploadDatabase extends UploadComponent {
    public UploadDatabase(UploadController controller) {
        super(controller);
    }

    public void cleanup() {
        getLog().verbose.log("Upload queue clean (no rows are kept in this build)");
    }
}
