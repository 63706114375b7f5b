// Stand-in for the ads SDK's internal string helper (not served).
package text;

public final class Strings {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
