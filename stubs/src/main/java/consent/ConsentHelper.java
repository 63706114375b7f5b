// Stand-in for the consent SDK's "can request ads" check.
package consent;

import android.content.Context;

/**
 * Ads may be shown once the consent status is known (not 0).
 */
public class ConsentHelper {

    public static boolean canShowAds(Context context) {
        return ConsentManager.getInstance(context).consentHolder.getConsentState().getStatus() != 0;
    }
}
