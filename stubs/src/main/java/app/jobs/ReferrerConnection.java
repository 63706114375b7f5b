// Stand-in for the measurement SDK's install-referrer connection (not served).
package app.jobs;

import app.measurement.InstallReferrerReader;

public class ReferrerConnection {
    public final InstallReferrerReader reader;
    public final String packageName;

    public ReferrerConnection(InstallReferrerReader reader, String packageName) {
        this.reader = reader;
        this.packageName = packageName;
    }
}
