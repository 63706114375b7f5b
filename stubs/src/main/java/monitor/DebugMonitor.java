// Stand-in for the measurement SDK's debug monitor (not served).
package monitor;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import data.DebugRecord;

/** Keeps the debug records it is handed. */
public class DebugMonitor {
    public final List<DebugRecord> records = new ArrayList<>();

    public static void process(DebugMonitor monitor, DebugRecord record) {
        Log.v("FA", "Debug record: " + record.message);
        monitor.records.add(record);
    }
}
