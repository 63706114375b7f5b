package com.google.android.gms.internal.ads;

import android.os.BaseBundle;
import android.os.Bundle;

public final class oo0 implements pq0 {
    public final int ʺ;
    public final Integer ʻ;

    public oo0(Integer num, int mode) {
        this.ʺ = mode;
        this.ʻ = num;
    }

    @Override
    public final void ʻ(Object obj) {
        switch (this.ʺ) {
            case 0:
                Bundle bundle = (Bundle) obj;
                if (ʻ != null) {
                    bundle.putInt("", ʻ.intValue());
                }
                break;
            default:
                BaseBundle basebundle = (Bundle) obj;
                if (ʻ != null) {
                    basebundle.putInt("", Math.min(ʻ.intValue(), 20));
                }
                break;
        }
    }
}
