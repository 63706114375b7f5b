// Stand-in for an R8-unboxed enum's values() (not served).
package enums;

public final class EnumOrdinals {
    /** Unboxed enum values are ordinal + 1. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
