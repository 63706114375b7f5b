// Stand-in for the ads SDK's AdRequest (not served).
package app.adrequest;

import android.os.Bundle;

public class AdRequestData {
    public final Bundle extras;

    public AdRequestData(AdRequestBuilder builder) {
        this.extras = builder.extras;
    }
}
