// Stand-in for the measurement SDK's filter result entry (not served).
package app.measurement;

import com.google.android.gms.internal.measurement.z4_2;

public class EventFilterEntry {
    public z4_2 message;
    public int kind;
    public Boolean valueFilterFlag;
    public Boolean booleanFilterFlag;
    public Long timestampMillis;
    public Long timestamp;
}
