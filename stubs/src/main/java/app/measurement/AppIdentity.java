// Stand-in for the measurement SDK's app identity (not served).
package app.measurement;

public class AppIdentity {
    private final String appId;
    public String appInstanceId;

    public AppIdentity(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppInstanceId(String id) {
        appInstanceId = id;
    }
}
