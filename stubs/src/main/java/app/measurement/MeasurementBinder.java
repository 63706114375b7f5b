// Stand-in for the measurement SDK's service binder (not served): the local end of the service
// connection, doing each call on the in-memory MeasurementService.
package app.measurement;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MeasurementBinder extends Binder implements MeasurementServiceApi {
    public final MeasurementService service;

    public MeasurementBinder(MeasurementService service) {
        this.service = service;
    }

    public void dispatchEvent(EventParcel event, AppInfo appInfo) {
        service.prepare();
        service.logEvent(event, appInfo.appId);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) {
        service.currentScreen = new ScreenInfo(screenId, screenName, screenClass);
    }

    @Override
    public void registerListener(AppInfo appInfo) {
    }

    @Override
    public void unregisterListener(AppInfo appInfo) {
    }

    @Override
    public void initializeForeground(AppInfo appInfo) {
    }

    @Override
    public List getConditionalUserProperties(String packageName, String origin, String name) {
        return Collections.emptyList();
    }

    @Override
    public List getUserPropertiesForApp(String origin, String name, boolean includeInternal, AppInfo appInfo) {
        return Collections.emptyList();
    }

    @Override
    public void endSession(AppInfo appInfo) {
    }

    @Override
    public void startUpload(AppInfo appInfo) {
    }

    @Override
    public List getConditionalUserPropertiesForApp(String origin, String name, AppInfo appInfo) {
        return Collections.emptyList();
    }

    @Override
    public List getUserPropertiesFiltered(String packageName, String origin, String name, boolean includeInternal) {
        return Collections.emptyList();
    }

    @Override
    public void resetData(AppInfo appInfo) {
    }

    @Override
    public void logEvent(EventParcel event, AppInfo appInfo) {
        dispatchEvent(event, appInfo);
    }

    @Override
    public void setUserProperty(UserProperty property, AppInfo appInfo) {
        service.saveUserProperty(property, appInfo);
    }

    @Override
    public void setConditionalUserProperty(ConditionalProperty property, AppInfo appInfo) {
        service.saveConditionalProperty(property, appInfo);
    }

    @Override
    public byte[] packageEventData(EventParcel event, String packageName) {
        return new byte[0];
    }

    @Override
    public String getAppInstanceId(AppInfo appInfo) {
        return service.appInstanceId();
    }

    @Override
    public String getCachedAppId(AppInfo appInfo) {
        return appInfo.appId;
    }

    /** The parameters of each event the service holds, one bundle each. */
    @Override
    public List retrieveEventBundles(Bundle bundle, AppInfo appInfo) {
        List<Bundle> bundles = new ArrayList<>();
        for (EventParcel event : service.events) {
            bundles.add(event.params.toBundle());
        }
        return bundles;
    }

    @Override
    public void setEventConsent(Bundle bundle, AppInfo appInfo) {
        service.consent = bundle;
    }
}
