// Stand-in for the measurement SDK's service binder (not served).
package app.measurement;

public class MeasurementBinder {
    public final MeasurementService service;

    public MeasurementBinder(MeasurementService service) {
        this.service = service;
    }

    public void dispatchEvent(EventParcel event, AppInfo appInfo) {
        service.prepare();
        service.logEvent(event, appInfo.appId);
    }
}
