// Stand-in for the measurement SDK's upload component base (not served).
package app.measurement;

/** Counts itself into its controller when initialized. */
public class UploadComponent extends MeasurementComponent {
    public final UploadController controller;

    public UploadComponent(UploadController controller) {
        super(controller.host);
        this.controller = controller;
    }

    @Override
    public void initialize() {
        super.initialize();
        controller.componentsInitialized++;
    }
}
