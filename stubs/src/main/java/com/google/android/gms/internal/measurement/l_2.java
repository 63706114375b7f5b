// Stand-in for the measurement SDK's EES exception (not served).
package com.google.android.gms.internal.measurement;

public class l_2 extends Exception {
    public l_2(String message) {
        super(message);
    }
}
