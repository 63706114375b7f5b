/*
 * A selectable zone row: a title, a description and the ZoneInfo it stands for, with its id copied
 * into zoneId. Entries sort by title.
 */
package app.worldclock;

public final class ZoneEntry implements Comparable {
    public final String zoneId;
    public final String title;
    public final String description;
    public final ZoneInfo zone;
    public String note;

    public ZoneEntry(String title, String description, ZoneInfo zone) {
        this.zoneId = zone.id;
        this.zone = zone;
        this.title = title;
        this.description = description;
        this.note = null;
    }

    @Override
    public final int compareTo(Object another) {
        ZoneEntry rhs = (ZoneEntry) another;
        // Case-sensitive, lexicographic order by title; a non-ZoneEntry argument throws
        // ClassCastException.
        return title.compareTo(rhs.title);
    }
}
