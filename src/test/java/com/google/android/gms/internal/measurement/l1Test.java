/*
 * Calls dynamicMethod on the default l1 instance with ids 1 to 7. It expects byte 1, null, a
 * RawMessageInfo, an l1, a MessageBuilder, the instance itself, and the same object from both
 * calls with 7. It runs as plain JUnit, because nothing Android is touched.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class l1Test {

    @Test
    public void protobufLiteMethodIdsReachTheirCases() {
        l1 message = l1.getDefaultInstance();
        assertEquals((byte) 1, message.dynamicMethod(1));
        assertNull(message.dynamicMethod(2));
        assertTrue(message.dynamicMethod(3) instanceof RawMessageInfo);
        assertTrue(message.dynamicMethod(4) instanceof l1);
        assertTrue(message.dynamicMethod(5) instanceof MessageBuilder);
        assertSame(message, message.dynamicMethod(6));
        assertSame(message.dynamicMethod(7), message.dynamicMethod(7));
    }
}
