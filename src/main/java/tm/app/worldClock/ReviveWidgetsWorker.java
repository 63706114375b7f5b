/*
 * A WorkManager worker that sends the widget refresh broadcast through the application context
 * each time it runs.
 */
package tm.app.worldClock;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import helper.ResourceLoader;

/**
 * Periodic work that asks for every placed widget to be redrawn, which also revives the widgets'
 * receivers and refresh threads in a new process.
 */
public class ReviveWidgetsWorker extends Worker {
    public ReviveWidgetsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        ResourceLoader.sendUpdateBroadcast(getApplicationContext(), "app.worldClock.WIDGET_REFRESH");
        // Always reports success, even when no widget is placed, so WorkManager never retries a
        // run.
        return Result.success();
    }
}
