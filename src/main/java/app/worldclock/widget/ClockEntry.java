/*
 * Holds one clock row as mutable public fields and computes the current time it shows.
 */
package app.worldclock.widget;

import android.text.format.Time;

/**
 * One stored clock: a time zone with its title, description, place in the list, whether the
 * widgets show it, and its own offset in minutes.
 */
public class ClockEntry {
    public int id;
    public String timeZoneId;
    public String title;
    public String description;
    public int order;
    public int offset;
    public boolean showInWidget;

    public ClockEntry(int id, String timeZoneId, String title, String description, int order, boolean showInWidget, int offset) {
        this.id = id;
        this.timeZoneId = timeZoneId;
        this.title = title;
        this.description = description;
        this.order = order;
        this.showInWidget = showInWidget;
        this.offset = offset;
    }

    /**
     * Now in this clock's zone, shifted by the global offset and the clock's own offset (minutes).
     */
    public Time getTime(int globalOffset) {
        // Time reads the instant in timeZoneId, so the minute shift moves the instant, not the
        // zone.
        Time time = new Time(timeZoneId);
        // Multiplied in long arithmetic; for example global 60 and own -30 move the instant 30 ×
        // 60000 = 1,800,000 ms ahead.
        time.set(System.currentTimeMillis() + (globalOffset + offset) * 60000L);
        return time;
    }
}
