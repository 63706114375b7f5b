// Stand-in for the ads SDK's initialization listener (not served).
package adsinit;

import com.google.android.gms.internal.ads.t70;

public interface AdsStatusListener {
    void onStatus(t70 status);
}
