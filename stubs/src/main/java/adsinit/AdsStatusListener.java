// Stand-in for the ads SDK's initialization listener (not served).
package adsinit;

import com.google.android.gms.internal.ads.InitializationStatus;

public interface AdsStatusListener {
    void onStatus(InitializationStatus status);
}
