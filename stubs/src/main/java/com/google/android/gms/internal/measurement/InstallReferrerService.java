// Stand-in for the install-referrer service interface (not served).
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface InstallReferrerService extends IInterface {
}
