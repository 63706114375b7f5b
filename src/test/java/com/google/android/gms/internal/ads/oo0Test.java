package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class oo0Test {

    @Test
    public void putsTheCountCappedAtTwentyOutsideModeZero() {
        Bundle plain = new Bundle();
        new oo0(35, 0).ʻ(plain);
        Bundle capped = new Bundle();
        new oo0(35, 1).ʻ(capped);
        Bundle none = new Bundle();
        new oo0(null, 1).ʻ(none);
        assertEquals(35, plain.getInt(""));
        assertEquals(20, capped.getInt(""));
        assertFalse(none.containsKey(""));
    }
}
