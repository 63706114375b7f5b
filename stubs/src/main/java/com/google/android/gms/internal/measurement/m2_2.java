// Stand-in for the measurement SDK's event-param message (not served).
package com.google.android.gms.internal.measurement;

public final class m2_2 {
    public static l2_2 g() {
        return new l2_2();
    }
}
