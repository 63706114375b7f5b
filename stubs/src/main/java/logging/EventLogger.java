// Stand-in for the crash log's on-demand event counter (not served).
package logging;

import java.util.concurrent.atomic.AtomicInteger;

public class EventLogger {
    public final AtomicInteger counter = new AtomicInteger();
}
