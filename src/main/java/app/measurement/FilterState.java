/*
 * Accumulates filter results for one audience id. Two BitSets keyed by filter id record value and
 * boolean outcomes, timestamps keeps the newest time in seconds per filter, and valueLists keeps a
 * list of times in seconds per filter. One constructor starts an empty state marked new, and the
 * other rebuilds a saved state by reusing the given BitSets and timestamp map and wrapping each
 * latest value in a one-element list. applyEventFilter then merges one entry at a time and
 * consults the owner's config for the DEDUPLICATE_TIMESTAMPS flag.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.FlagPreloader;
import com.google.android.gms.internal.measurement.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

public final class FilterState {
    public final BitSet booleanFilters;

    public final FilterOwner parent;

    public final String audienceId;

    public final BitSet valueFilters;

    /**
     * True only when built by the empty-state constructor; the restoring constructor sets it
     * false.
     */
    public final boolean newState;

    public final Map timestamps;

    public final androidx.collection.ArrayMap valueLists;

    /**
     * Set only by the restoring constructor; a new state leaves it null.
     */
    public com.google.android.gms.internal.measurement.AudienceFilterConfig filterConfig;

    public FilterState(FilterOwner owner, String id) {
        this.parent = owner;
        this.audienceId = id;
        this.newState = true;
        this.booleanFilters = new BitSet();
        this.valueFilters = new BitSet();
        this.timestamps = new androidx.collection.ArrayMap();
        this.valueLists = new androidx.collection.ArrayMap();
    }

    /**
     * The filter id comes from EventFilter.getId() when kind is 0 and from PropertyFilter.getId()
     * for any other kind. A null flag or time leaves the matching field untouched.
     */
    public final void applyEventFilter(EventFilterEntry entry) {
        GeneratedMessageLite message = entry.message;
        int kind = entry.kind;
        final int index;
        switch (kind) {
            case 0:
                index = ((com.google.android.gms.internal.measurement.EventFilter) message).getId();
                break;
            default:
                index = ((com.google.android.gms.internal.measurement.PropertyFilter) message).getId();
                break;
        }
        Boolean valueFlag = entry.valueFilterFlag;
        if (valueFlag != null) {
            this.valueFilters.set(index, valueFlag.booleanValue());
        }

        Boolean booleanFlag = entry.booleanFilterFlag;
        if (booleanFlag != null) {
            this.booleanFilters.set(index, booleanFlag.booleanValue());
        }

        if (entry.timestampMillis != null) {
            Integer key = index;
            Map map = this.timestamps;
            Long previous = (Long) map.get(key);
            // Division truncates, so 4999 ms gives 4, which is not stored if 5 is already there.
            long seconds = entry.timestampMillis / 1000L;
            // keep only the latest timestamp, in seconds
            if (previous == null || seconds > previous) {
                map.put(index, seconds);
            }
        }

        if (entry.timestamp != null) {
            androidx.collection.SimpleArrayMap lists = this.valueLists;
            List values = (List) lists.getOrDefault(index, null);
            if (values == null) {
                values = new ArrayList();
                lists.put(index, values);
            }

            // Event filters (kind 0) always empty the list before adding, so they end up holding a
            // single time.
            switch (kind) {
                case 0:
                    values.clear();
                    break;
                default:
                    break;
            }

            FlagPreloader.preload();
            FilterOwner owner = this.parent;
            FlagStore store = owner.getConfig();
            Flag flag = Flags.DEDUPLICATE_TIMESTAMPS;
            String id = this.audienceId;
            // With the flag on, other kinds also empty the list when the message's isLatestOnly()
            // returns true.
            if (store.isEnabled(id, flag)) {
                switch (kind) {
                    case 0:
                        break;
                    default:
                        if (((com.google.android.gms.internal.measurement.PropertyFilter) entry.message).isLatestOnly()) {
                            values.clear();
                        }
                        break;
                }
            }

            FlagPreloader.preload();
            boolean deduplicate = owner.getConfig().isEnabled(id, flag);
            Long timestamp = entry.timestamp;
            // With the flag on, a repeated second is skipped: list [3] with timestamp 3500 stays
            // [3]. With the flag off, the same entry gives [3, 3].
            if (deduplicate) {
                long seconds = timestamp / 1000L;
                if (!values.contains(seconds)) {
                    values.add(Long.valueOf(seconds));
                }
                return;
            }
            values.add(Long.valueOf(timestamp.longValue() / 1000L));
        }
    }
    public FilterState(FilterOwner owner, String id, com.google.android.gms.internal.measurement.AudienceFilterConfig config, BitSet booleans, BitSet valuesSet, androidx.collection.ArrayMap times, androidx.collection.ArrayMap latestValues) {
        this.parent = owner;
        this.audienceId = id;
        this.booleanFilters = booleans;
        this.valueFilters = valuesSet;
        this.timestamps = times;
        this.valueLists = new androidx.collection.ArrayMap();

        // Keys are cast to Integer, and each saved value becomes the only element of a new list,
        // so 7 -> 12 becomes 7 -> [12].
        for (Integer key : (Iterable<Integer>) latestValues.keySet()) {
            ArrayList list = new ArrayList();
            list.add((Long) latestValues.getOrDefault(key, null));
            this.valueLists.put(key, list);
        }

        this.newState = false;
        this.filterConfig = config;
    }
}
