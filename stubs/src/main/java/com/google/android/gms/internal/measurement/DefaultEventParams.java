// Stand-in for the measurement SDK's default-event-params message (not served).
package com.google.android.gms.internal.measurement;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/** A timestamp and (name, value) parameters; toByteArray() serialises them through a Parcel. */
public class DefaultEventParams {
    long timestamp;
    final List<EventParamBuilder> params = new ArrayList<>();

    public static DefaultEventParamsBuilder newBuilder() {
        return new DefaultEventParamsBuilder(new DefaultEventParams());
    }

    public static void setTimestamp(long timestamp, DefaultEventParams message) {
        message.timestamp = timestamp;
    }

    public byte[] toByteArray() {
        // These Parcel bytes are not the protobuf wire format that a real message's toByteArray
        // gives.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeLong(timestamp);
            parcel.writeInt(params.size());
            for (EventParamBuilder param : params) {
                parcel.writeString(param.name);
                parcel.writeValue(param.value);
            }
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
