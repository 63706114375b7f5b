/*
 * Collects the device's zone ids once at class load and maps three renamed zones to their other
 * names in both directions. It also formats minute offsets as signed hour:minute text.
 */
package base;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The time zone ids this device knows, other names of renamed zones, and offset labels.
 */
public final class TimeZoneData {
    public static final Set<String> ZONE_IDS = new HashSet<>(Arrays.asList(TimeZone.getAvailableIDs()));

    /** Each id to its other name, both ways, for devices that know only one of them. */
    public static final Map<String, String> ALIASES = new HashMap<>();

    static {
        String[] renames = {
                "Europe/Kyiv", "Europe/Kiev",
                "Asia/Kolkata", "Asia/Calcutta",
                "Asia/Kathmandu", "Asia/Katmandu",
        };
        // Steps by two over the flat pairs and stores each pair both ways, so a lookup works from
        // either name.
        for (int i = 0; i < renames.length; i += 2) {
            ALIASES.put(renames[i], renames[i + 1]);
            ALIASES.put(renames[i + 1], renames[i]);
        }
    }

    /** For example ("GMT", 330) gives "GMT+5:30" and ("GMT", -180) gives "GMT-3:00". */
    public static String formatOffset(String prefix, int minutes) {
        int abs = Math.abs(minutes);
        // Minutes are padded to two digits; 0 gives "+0:00", since zero takes the plus sign.
        return prefix + (minutes < 0 ? "-" : "+") + abs / 60 + ":" + (abs % 60 < 10 ? "0" : "") + abs % 60;
    }
}
