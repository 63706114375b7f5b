// Stand-in for the measurement SDK's method-id switch map (not served).
package com.google.android.gms.internal.measurement;

public final class MethodIdSwitchMap {
    public static final int[] cases = {6, 7, 3, 1, 2, 4, 5};
}
