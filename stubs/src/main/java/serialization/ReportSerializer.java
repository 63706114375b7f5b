// Stand-in for the crash log's report JSON encoder (not served).
package serialization;

import org.json.JSONObject;

import shared.CrashReport;

public class ReportSerializer {
    public static final ReportSerializer encoder = new ReportSerializer();

    public String encode(CrashReport report) {
        return "{\"report\":" + JSONObject.quote(report.text) + "}";
    }
}
