/*
 * Feeds EventFilterEntry records into FilterState and inspects its bit sets and maps, all keyed by
 * filter id. applyEventFilter sets the value and boolean bits from the entry's flags and keeps a
 * timestamp in seconds. It also builds a list of second values per id: kind 0 keeps only the
 * newest, kind 1 appends, a flag removes duplicate seconds, and a PropertyFilter built with true
 * restarts the list. The restoring constructor wraps each stored latest value in a one-element
 * list and marks the state as not new.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.AudienceFilterConfig;
import com.google.android.gms.internal.measurement.EventFilter;
import com.google.android.gms.internal.measurement.GeneratedMessageLite;
import com.google.android.gms.internal.measurement.PropertyFilter;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterStateTest {
    private final MeasurementHost host = new MeasurementHost(RuntimeEnvironment.getApplication(), "app-1");

    /**
     * Every field is set explicitly, so each call controls which flags are present. A null flag
     * leaves its bit as it was, which is why bit 3 stays set after the second entry.
     */
    private static EventFilterEntry entry(GeneratedMessageLite message, int kind, Boolean value, Boolean bool, Long millis, Long timestamp) {
        EventFilterEntry e = new EventFilterEntry();
        e.message = message;
        e.kind = kind;
        e.valueFilterFlag = value;
        e.booleanFilterFlag = bool;
        e.timestampMillis = millis;
        e.timestamp = timestamp;
        return e;
    }

    @Test
    public void eventFilterSetsBitsKeepsLatestSecondsAndListsTimestamps() {
        FilterState state = new FilterState(new FilterOwner(host), "aud");
        state.applyEventFilter(entry(new EventFilter(3), 0, true, null, 1_699_999L, 5_000L));
        state.applyEventFilter(entry(new EventFilter(3), 0, null, true, 1_000L, 7_000L));
        assertTrue(state.valueFilters.get(3));
        assertTrue(state.booleanFilters.get(3));
        // The kept timestamp is 1699, the first entry's 1_699_999 ms divided by 1000. The second
        // entry's smaller 1_000 ms (1 second) does not replace it.
        assertEquals(1699L, state.timestamps.get(3));
        // Kind 0 keeps only the newest value.
        assertEquals(Collections.singletonList(7L), state.valueLists.get(3));

        // A false value flag clears bit 4. Both kind 1 entries are appended, because 5_000 and
        // 5_999 ms both truncate to 5 seconds and no deduplication is on yet.
        state.applyEventFilter(entry(new PropertyFilter(4, false), 1, false, null, null, 5_000L));
        state.applyEventFilter(entry(new PropertyFilter(4, false), 1, null, null, null, 5_999L));
        assertFalse(state.valueFilters.get(4));
        assertEquals(Arrays.asList(5L, 5L), state.valueLists.get(4));

        host.flags.values.put(Flags.DEDUPLICATE_TIMESTAMPS.name, true);
        state.applyEventFilter(entry(new PropertyFilter(5, false), 1, null, null, null, 5_000L));
        state.applyEventFilter(entry(new PropertyFilter(5, false), 1, null, null, null, 5_999L));
        state.applyEventFilter(entry(new PropertyFilter(5, false), 1, null, null, null, 6_000L));
        // With DEDUPLICATE_TIMESTAMPS on, 5_000 and 5_999 ms collapse into a single 5, and 6_000
        // adds 6, giving [5, 6].
        assertEquals(Arrays.asList(5L, 6L), state.valueLists.get(5));
        // A PropertyFilter built with true replaces the whole list with the new second, so 8_000
        // ms leaves just [8].
        state.applyEventFilter(entry(new PropertyFilter(5, true), 1, null, null, null, 8_000L));
        assertEquals(Collections.singletonList(8L), state.valueLists.get(5));
    }

    @Test
    public void restoredStateWrapsLatestValuesInLists() {
        ArrayMap<Integer, Long> times = new ArrayMap<>();
        times.put(1, 10L);
        ArrayMap<Integer, Long> latest = new ArrayMap<>();
        latest.put(1, 20L);
        latest.put(2, 30L);
        // Restores from stored maps: times has filter 1 at 10, and latest has filters 1 and 2.
        // Each latest value becomes a one-element list, and the state reports newState false.
        FilterState state = new FilterState(new FilterOwner(host), "aud", new AudienceFilterConfig(), new BitSet(), new BitSet(), times, latest);
        assertFalse(state.newState);
        assertEquals(Collections.singletonList(20L), state.valueLists.get(1));
        assertEquals(Collections.singletonList(30L), state.valueLists.get(2));
    }
}
