// Stand-in for the install-referrer service proxy (not served).
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import com.google.android.gms.internal.ads.rc;

public class m_2 extends rc implements k_2 {
    public m_2(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
