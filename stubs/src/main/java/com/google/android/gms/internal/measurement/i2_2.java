// Stand-in for the measurement SDK's default-event-params message (not served).
package com.google.android.gms.internal.measurement;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/** A timestamp and (name, value) parameters; ʼ() serialises them through a Parcel. */
public class i2_2 {
    long timestamp;
    final List<l2_2> params = new ArrayList<>();

    public static h2_2 f() {
        return new h2_2(new i2_2());
    }

    public static void c(long timestamp, i2_2 message) {
        message.timestamp = timestamp;
    }

    public byte[] ʼ() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeLong(timestamp);
            parcel.writeInt(params.size());
            for (l2_2 param : params) {
                parcel.writeString(param.name);
                parcel.writeValue(param.value);
            }
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
