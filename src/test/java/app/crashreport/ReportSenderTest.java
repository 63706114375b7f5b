/*
 * Exercises the sender's token count: it grows by one per whole elapsed interval while the pending
 * queue holds two tasks and stops at 100; with an empty queue it drops by one per interval, down
 * to zero.
 */
package app.crashreport;

import static org.junit.Assert.assertEquals;

import crashconfig.ReportSettings;
import logging.EventLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportSenderTest {

    private static int tokensAfter(ReportSender sender, int tokens, int intervals) {
        sender.tokens = tokens;
        // The extra second puts the start just past the boundary, so exactly the given number of
        // one-minute intervals count.
        sender.lastUpdate = System.currentTimeMillis() - intervals * 60_000L - 1_000L;
        return sender.availableTokens();
    }

    @Test
    public void tokensFillWhileTheQueueIsFullAndDrainOtherwise() {
        ReportSender sender = new ReportSender((event, cb) -> { }, new ReportSettings(2, 2, 60), new EventLogger());
        sender.pendingQueue.add((Runnable) () -> { });
        sender.pendingQueue.add((Runnable) () -> { });
        assertEquals(3, tokensAfter(sender, 0, 3));
        assertEquals(100, tokensAfter(sender, 99, 3));
        // Less than a whole interval leaves the count and its start time alone.
        long since = System.currentTimeMillis() - 30_000L;
        sender.lastUpdate = since;
        assertEquals(100, sender.availableTokens());
        assertEquals(since, sender.lastUpdate);
        sender.pendingQueue.clear();
        // With the queue empty, 3 minus 2 intervals is 1, and 1 minus 5 intervals stops at 0.
        assertEquals(1, tokensAfter(sender, 3, 2));
        assertEquals(0, tokensAfter(sender, 1, 5));
    }
}
