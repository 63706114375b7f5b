// Stand-in for the measurement SDK's client utilities (not served).
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BundleReceiver;

/** Replies to result receivers under key "r"; serviceVersion is that of the bound service (0: none). */
public class MeasurementUtils extends MeasurementComponent {
    public int serviceVersion;

    public MeasurementUtils(MeasurementHost host) {
        super(host);
    }

    public void sendLong(BundleReceiver receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        reply(receiver, bundle);
    }

    public void returnString(String value, BundleReceiver receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        reply(receiver, bundle);
    }

    private void reply(BundleReceiver receiver, Bundle bundle) {
        try {
            receiver.send(bundle);
        } catch (RemoteException e) {
            getLog().warning.logValue(e, "Error returning bundle value to wrapper");
        }
    }

    public int getServiceVersion() {
        return serviceVersion;
    }
}
