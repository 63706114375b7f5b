// Stand-in for the measurement SDK's event-name mapper (not served).
package app.names;

public final class NameMapper {
    /** The entry of to at the index of name in from, or null. */
    public static String map(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
