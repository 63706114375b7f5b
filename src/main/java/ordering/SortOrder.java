/*
 * Maps sort order codes to list positions: codes start at 1, so position = code − 1, and orders(3)
 * gives {1, 2, 3}.
 */
package ordering;

/**
 * The city list's sort orders as ints: 1 by title, 2 by description, 3 by offset, in the order
 * of R.array.clocks_sort_order; 0 is none.
 */
public final class SortOrder {

    /** The first n orders: 1..n. */
    public static int[] orders(int n) {
        int[] orders = new int[n];
        for (int i = 0; i < n; i++) {
            orders[i] = i + 1;
        }
        return orders;
    }

    /** The position of an order in {@link #orders}. */
    public static int indexOf(int order) {
        // The none order 0 gives -1.
        return order - 1;
    }
}
