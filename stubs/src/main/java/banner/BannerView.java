// Stand-in for the mobile ads SDK's banner view: a plain view showing the word "Ad".
package banner;

import android.content.Context;
import android.widget.TextView;

/**
 * Placeholder banner.
 */
public class BannerView extends TextView {

    public BannerView(Context context) {
        super(context);
        // Shows only the text "Ad" and loads nothing, unlike the SDK's banner view, a ViewGroup
        // that loads and renders ads.
        setText("Ad");
    }
}
