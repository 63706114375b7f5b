package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class l1Test {

    @Test
    public void protobufLiteMethodIdsReachTheirCases() {
        l1 message = l1.ˏ();
        assertEquals((byte) 1, message.ˀ(1));
        assertNull(message.ˀ(2));
        assertTrue(message.ˀ(3) instanceof a6_2);
        assertTrue(message.ˀ(4) instanceof l1);
        assertTrue(message.ˀ(5) instanceof c1_2);
        assertSame(message, message.ˀ(6));
        assertSame(message.ˀ(7), message.ˀ(7));
    }
}
