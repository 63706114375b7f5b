// Stand-in for the measurement SDK's service side (not served); keeps what it is given in memory,
// the current screen and the consent bundle included, and makes the app instance id once.
package app.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MeasurementService extends MeasurementComponent {
    public final ProtoUtils protoUtils = new ProtoUtils();
    public final ConfigStore configs = new ConfigStore();
    public final MeasurementStore store;
    public final List<EventParcel> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final Map<String, ConditionalProperty> conditionalProperties = new HashMap<>();
    public ScreenInfo currentScreen;
    public Bundle consent;
    private String appInstanceId;

    public MeasurementService(MeasurementHost host) {
        super(host);
        store = new MeasurementStore(host, protoUtils);
        store.initialize();
        initialize();
    }

    public void prepare() {
        checkOnWorkerThread();
        checkInitialized();
    }

    public void logEvent(EventParcel event, String appId) {
        getLog().verbose.logValues(appId, event, "Logging event. appId, event");
        events.add(event);
    }

    public void saveUserProperty(UserProperty property, AppInfo appInfo) {
        userProperties.put(property.name, property.value());
    }

    public void deleteUserProperty(String name, AppInfo appInfo) {
        userProperties.remove(name);
    }

    public void saveConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        conditionalProperties.put(property.property.name, property);
    }

    public void deleteConditionalProperty(ConditionalProperty property, AppInfo appInfo) {
        conditionalProperties.remove(property.property.name);
    }

    /** Made on the first call; every later call returns the same id. */
    public synchronized String appInstanceId() {
        if (appInstanceId == null) {
            appInstanceId = UUID.randomUUID().toString().replace("-", "");
        }
        return appInstanceId;
    }
}
