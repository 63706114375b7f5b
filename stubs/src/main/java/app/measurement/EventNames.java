// Stand-in for the measurement SDK's event name tables (not served).
package app.measurement;

public final class EventNames {
    public static final String[] internalNames = {"_cmp", "_s", "_e", "_vs"};
    public static final String[] publicNames = {"campaign_details", "session_start", "user_engagement", "screen_view"};
}
