package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class l11Test {

    @Test
    public void suppliesTheFirstComputedValueOnce() {
        int[] calls = {0};
        l11 memo = new l11();
        memo.ˏ = () -> "v" + ++calls[0];
        assertEquals("v1", memo.ʺ_2());
        assertEquals("v1", memo.ʺ_2());
        assertEquals(1, calls[0]);
    }
}
