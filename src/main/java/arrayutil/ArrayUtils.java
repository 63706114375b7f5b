/*
 * Concatenates int arrays in two passes: first the lengths are summed to size the result once,
 * then each array is copied at the running offset.
 */
package arrayutil;

/**
 * Joins id arrays.
 */
public class ArrayUtils {
    /**
     * All ids of the arrays, in argument order.
     */
    public static int[] concat(int[]... arrays) {
        int length = 0;
        // With no arguments the sum stays 0 and the result is an empty array.
        for (int[] array : arrays) {
            length += array.length;
        }
        int[] result = new int[length];
        int at = 0;
        for (int[] array : arrays) {
            System.arraycopy(array, 0, result, at, array.length);
            at += array.length;
        }
        return result;
    }
}
