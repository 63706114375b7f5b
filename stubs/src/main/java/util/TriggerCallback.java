// Stand-in for the measurement SDK's trigger-registration callback (not served).
package util;

import app.measurement.MeasurementController;
import app.measurement.TriggerRegistration;

/** Logs a failed trigger registration and clears the pending mark. */
public class TriggerCallback {
    public final MeasurementController controller;
    public final TriggerRegistration trigger;

    public TriggerCallback(MeasurementController controller, TriggerRegistration trigger) {
        this.controller = controller;
        this.trigger = trigger;
    }

    public void onFailure(Throwable t) {
        controller.triggerRegistrationPending = false;
        controller.getLog().warning.logValues(trigger.uri, t, "registerTriggerAsync failed. uri");
    }

    @Override
    public String toString() {
        return "TriggerCallback{" + trigger.uri + "}";
    }
}
