/*
 * Holds two int lookup tables sized from the lengths of EnumOrdinals.values(5) and values(7). In
 * switchMapA, slots 1 to 4 hold their own index, and in switchMapB, slots 1 to 6 do; slot 0 and
 * any later slots stay 0.
 */
package app.measurement;

public abstract class SwitchMaps {
    public static final int[] switchMapA;
    public static final int[] switchMapB;

    static {
        final int[] firstMap = new int[enums.EnumOrdinals.values(5).length];
        switchMapA = firstMap;
        // Each store sits in its own try block that catches NoSuchFieldError, so a store that
        // throws it does not stop the stores after it.
        try {
            firstMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMapA[2] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMapA[3] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMapA[4] = 4;
        } catch (NoSuchFieldError e) {
        }

        final int[] secondMap = new int[enums.EnumOrdinals.values(7).length];
        switchMapB = secondMap;
        try {
            secondMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMapB[2] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMapB[3] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMapB[4] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMapB[5] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMapB[6] = 6;
        } catch (NoSuchFieldError e) {
        }

    }
}
