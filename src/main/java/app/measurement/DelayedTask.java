/*
 * Runs one of two delayed jobs chosen by phase. Phase 0 updates the session tracker's session and
 * then records activity on the host's activity tracker. Any other phase logs and starts an upload
 * through the upload alarm's controller.
 */
package app.measurement;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.SessionTracker;

import com.google.android.gms.common.util.DefaultClock;

public final class DelayedTask extends DelayedRunnable
{
    public DelayedTask(Object target, MeasurementHost host, int phase) {
        super(host);
        this.phase = phase;
        this.target = target;
    }


    public final int phase;

    public final Object target;


    @Override
    public final void execute() {

        switch (this.phase) {
            case 0: {
                SessionTracker sessionTracker = (SessionTracker) target;
                sessionTracker.component.checkOnWorkerThread();
                ((DefaultClock) sessionTracker.component.getClock()).getClass();
                // Both timestamps come from SystemClock.elapsedRealtime, so they count time since
                // boot, not wall-clock time.
                sessionTracker.updateSession(SystemClock.elapsedRealtime(), false, false);
                ActivityTracker activityTracker = sessionTracker.component.host.getActivityTracker();
                ((DefaultClock) sessionTracker.component.getClock()).getClass();
                activityTracker.recordActivity(SystemClock.elapsedRealtime());
                break;
            }
            default: {
                // Any phase other than 0 treats target as an UploadAlarm.
                UploadAlarm alarm = (UploadAlarm) target;
                alarm.checkInitialized();
                alarm.getLog().verbose.log("Starting upload from DelayedRunnable");
                alarm.controller.startUpload();
                break;
            }
        }
    }
}
