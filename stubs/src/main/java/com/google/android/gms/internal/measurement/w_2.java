// Stand-in for the measurement SDK's bundle result receiver (not served).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface w_2 {
    void J(Bundle result) throws RemoteException;
}
