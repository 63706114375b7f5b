// Stand-in for the measurement SDK's config fetcher (not served; fetches nothing).
package app.measurement;

public class ConfigFetcher {
    public final UploadController controller;

    public ConfigFetcher(UploadController controller) {
        this.controller = controller;
    }
}
