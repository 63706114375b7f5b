package com.google.android.gms.internal.ads;

import text.Strings;

public final class l11 implements k11 {
    // Replaced by the p40.ˠ sentinel once the value has been computed.
    public volatile k11 ˏ;
    public Object ː;

    @Override
    public final String toString() {
        Object data = this.ˏ;
        if (data == p40.ˠ) {
            data = String.valueOf(Strings.concat("<supplier that returned ", String.valueOf(this.ː), ">"));
        }
        return Strings.concat("Suppliers.memoize(", String.valueOf(data), ")");
    }

    @Override
    public final Object ʺ_2() {

        k11 supplier = this.ˏ;
        p40 sUnset = p40.ˠ;

        if (supplier != sUnset) {
            synchronized (this) {
                if (this.ˏ != sUnset) {
                    Object t = this.ˏ.ʺ_2();
                    this.ː = t;
                    this.ˏ = sUnset;
                    return t;
                }
            }
        }
        return this.ː;
    }

}
