/*
 * Checks BundleIntWriter.writeTo: with second argument 0 the count 35 is stored as is, with 1 it
 * is capped at 20, and a null count writes no entry under the key the test reads.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleIntWriterTest {

    @Test
    public void putsTheCountCappedAtTwentyOutsideModeZero() {
        Bundle plain = new Bundle();
        new BundleIntWriter(35, 0).writeTo(plain);
        Bundle capped = new Bundle();
        new BundleIntWriter(35, 1).writeTo(capped);
        Bundle none = new Bundle();
        new BundleIntWriter(null, 1).writeTo(none);
        assertEquals(35, plain.getInt(""));
        assertEquals(20, capped.getInt(""));
        assertFalse(none.containsKey(""));
    }
}
