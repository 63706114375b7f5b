/*
 * Checks that the encoder turns a crash report into the UTF-8 bytes of a one-field JSON object,
 * and that its then step completes with a null result.
 */
package app.crashreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shared.CrashReport;
import tasks.Deferred;

@RunWith(RobolectricTestRunner.class)
public class ReportEncoderTest {

    @Test
    public void reportBecomesUtf8BytesAndThenCompletesEmpty() throws Exception {
        Object bytes = new ReportEncoder(0).apply(new CrashReport("Zürich ✓"));
        // The non-ASCII text checks that multi-byte characters come out as UTF-8.
        assertArrayEquals("{\"report\":\"Zürich ✓\"}".getBytes(StandardCharsets.UTF_8), (byte[]) bytes);
        assertNull(((Deferred) new ReportEncoder(1).then(null)).getResult());
    }
}
