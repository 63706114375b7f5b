/*
 * Holds a zone id and computes the TimeZone and its raw offset lazily, caching both on first use.
 */
package app.worldclock;

import java.util.TimeZone;

public final class ZoneInfo {
    public TimeZone timeZone = null;
    public final String id;
    public String displayName;
    public int rawOffset;

    public ZoneInfo(String id) {
        this.id = id;
        this.displayName = null;
        // MIN_VALUE marks "not yet computed"; real offsets, which stay within a day's
        // milliseconds, never equal it.
        this.rawOffset = Integer.MIN_VALUE;
    }

    public final int getRawOffset() {
        if (rawOffset == Integer.MIN_VALUE) {
            if (timeZone == null) {
                this.timeZone = TimeZone.getTimeZone(id);
            }
            // Computed once and then served from the field on every later call.
            rawOffset = timeZone.getRawOffset();
        }

        return rawOffset;
    }
}
