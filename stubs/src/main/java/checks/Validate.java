// Stand-in for the base library's Preconditions (not served).
package checks;

public final class Validate {
    public static void state(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    public static void notNull(Object o) {
        if (o == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void notNull(Object o, String name) {
        if (o == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void notEmpty(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
