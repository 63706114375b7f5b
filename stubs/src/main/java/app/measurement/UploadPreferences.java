// Stand-in for the measurement SDK's upload preferences (not served).
package app.measurement;

import com.google.android.gms.internal.ads.StoredLong;

public class UploadPreferences extends UploadComponent {
    public final StoredLong firstRunTime = new StoredLong();

    public UploadPreferences(UploadController controller) {
        super(controller);
    }
}
