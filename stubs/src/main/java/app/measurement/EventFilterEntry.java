// Stand-in for the measurement SDK's filter result entry (not served).
package app.measurement;

import com.google.android.gms.internal.measurement.GeneratedMessageLite;

public class EventFilterEntry {
    public GeneratedMessageLite message;
    public int kind;
    public Boolean valueFilterFlag;
    public Boolean booleanFilterFlag;
    public Long timestampMillis;
    public Long timestamp;
}
