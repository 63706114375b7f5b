/*
 * Checks that MemoizingSupplier calls its delegate once: the counting delegate would give v1 and
 * then v2, but both get calls return v1 and the counter stays at 1.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoizingSupplierTest {

    @Test
    public void suppliesTheFirstComputedValueOnce() {
        int[] calls = {0};
        MemoizingSupplier memo = new MemoizingSupplier();
        memo.delegate = () -> "v" + ++calls[0];
        assertEquals("v1", memo.get());
        assertEquals("v1", memo.get());
        assertEquals(1, calls[0]);
    }
}
