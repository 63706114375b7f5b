// Stand-in for the crash log's report with its session id (not served).
package reports;

import shared.CrashReport;

public class SessionReport {
    public final String sessionId;
    public final CrashReport report;

    public SessionReport(String sessionId, CrashReport report) {
        this.sessionId = sessionId;
        this.report = report;
    }
}
