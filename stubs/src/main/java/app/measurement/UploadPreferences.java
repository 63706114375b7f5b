// Stand-in for the measurement SDK's upload preferences (not served).
package app.measurement;

import com.google.android.gms.internal.ads.zp1;

public class UploadPreferences extends UploadComponent {
    public final zp1 firstRunTime = new zp1();

    public UploadPreferences(UploadController controller) {
        super(controller);
    }
}
