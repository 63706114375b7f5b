// Stand-in for the measurement SDK's job-service helper (not served).
package app.jobs;

import app.measurement.JobServiceHost;

public class JobServiceHelper {
    public final JobServiceHost host;

    public JobServiceHelper(JobServiceHost host) {
        this.host = host;
    }
}
