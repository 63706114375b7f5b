// Stand-in for the measurement SDK's job service (not served).
package app.measurement;

import android.app.job.JobParameters;

public interface JobServiceHost {
    void onJobFinished(JobParameters parameters);
}
