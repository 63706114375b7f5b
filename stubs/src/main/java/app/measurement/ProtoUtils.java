// Stand-in for the measurement SDK's proto helpers (not served).
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.EesEvent;
import com.google.android.gms.internal.measurement.EventParamBuilder;

import java.util.HashMap;
import java.util.Map;

import app.names.NameMapper;

public class ProtoUtils {
    public void setValue(EventParamBuilder param, Object value) {
        param.value = value;
    }

    /** The bundle's entries; with nested set, inner bundles become maps too. */
    public static HashMap toMap(Bundle bundle, boolean nested) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, nested && value instanceof Bundle ? toMap((Bundle) value, true) : value);
        }
        return map;
    }

    public static EventParcel toEvent(EesEvent event) {
        Bundle bundle = new Bundle();
        ValueUtils values = new ValueUtils();
        for (Object entry : event.params.entrySet()) {
            values.put(bundle, (String) ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
        // The engine sees public names; the event goes out under its internal name again.
        String name = NameMapper.map(event.name, EventNames.publicNames, EventNames.internalNames);
        return new EventParcel(name == null ? event.name : name, new EventParams(bundle), "app", event.timestamp);
    }
}
