// Stand-in for the mobile ads SDK's banner helper; no ad network is reached, the banner is a placeholder.
package ads;

import android.app.Activity;
import android.util.Log;

import banner.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the placeholder banner and its controller, keeps the trackers it is given and the
 * restricted data processing choice, and logs a load request.
 */
public class AdHelper {

    public static boolean restrictedDataProcessing;

    public AdController controller;
    public List trackers = new ArrayList();

    public static void setRestrictedDataProcessing(boolean restricted) {
        restrictedDataProcessing = restricted;
        Log.i("AdHelper", "restricted data processing: " + restricted);
    }

    public BannerView createBannerView(Activity activity) {
        controller = new AdController();
        return new BannerView(activity);
    }

    public void loadAds() {
        Log.i("AdHelper", "load ads requested with " + trackers.size() + " tracker(s); none served here");
    }
}
