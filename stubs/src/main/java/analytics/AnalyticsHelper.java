// Stand-in for the in-app rating prompt (Play in-app review); nothing is shown.
package analytics;

import android.app.Activity;
import android.util.Log;

/**
 * Logs each rating request with the activity it was made for.
 */
public class AnalyticsHelper {

    public final Activity activity;

    public AnalyticsHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestRating(boolean force, long delay) {
        Log.i("AnalyticsHelper", "rating requested on " + activity.getClass().getSimpleName()
                + " (force " + force + ", delay " + delay + ")");
    }
}
