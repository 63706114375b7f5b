// Stand-in for the measurement SDK's app metadata (not served).
package app.measurement;

public class AppInfo {
    public final String packageName;
    public final String appId;

    public AppInfo(String packageName, String appId) {
        this.packageName = packageName;
        this.appId = appId;
    }
}
