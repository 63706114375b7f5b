/*
 * Writes an optional Integer into a Bundle: mode 0 stores it as given, any other mode caps it at
 * 20, and a null value leaves the bundle untouched.
 */
package com.google.android.gms.internal.ads;

import android.os.BaseBundle;
import android.os.Bundle;

public final class BundleIntWriter implements BundleWriter {
    public final int mode;
    public final Integer value;

    public BundleIntWriter(Integer value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void writeTo(Object obj) {
        switch (this.mode) {
            case 0:
                Bundle bundle = (Bundle) obj;
                if (value != null) {
                    bundle.putInt("", value.intValue());
                }
                break;
            default:
                BaseBundle basebundle = (Bundle) obj;
                if (value != null) {
                    // Math.min caps the value, so 35 becomes 20 while 7 and any negative pass
                    // through.
                    basebundle.putInt("", Math.min(value.intValue(), 20));
                }
                break;
        }
    }
}
