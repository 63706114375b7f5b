// Stand-in for the mobile ads SDK's banner view lifecycle (AdView pause/resume/destroy).
package ads;

import android.util.Log;

/**
 * Logs the lifecycle calls it receives.
 */
public class AdController {

    /**
     * Only logs; AdView.destroy also releases the view.
     */
    public void destroy() {
        Log.i("AdController", "destroy");
    }

    public void pause() {
        Log.i("AdController", "pause");
    }

    public void resume() {
        Log.i("AdController", "resume");
    }
}
