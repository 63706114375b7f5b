// Stand-in for the measurement SDK's consent source rules (not served).
package app.measurement;

public final class ConsentRules {
    /** A lower source number takes precedence; an equal one may replace. */
    public static boolean hasPrecedence(int proposed, int stored) {
        return proposed <= stored;
    }
}
