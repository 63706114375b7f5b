/*
 * Adapts the activity's clocks list to RecyclerView rows; the item count and each bind read that
 * list by position. Each bind shows the time shifted by the global offset plus the converter
 * shift, then the zone offset relative to the reference clock. The list must not change without
 * the adapter being notified, since positions index it directly.
 */
package app.worldclock.widget;

import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.TimeZoneData;

import tm.app.worldClock.R;
import tm.app.worldClock.WorldClockActivity;

/**
 * The main screen's list of clocks; each row shows the title, description, the time in the zone
 * and the zone's offset.
 */
public final class WorldClockHolder extends RecyclerView.Adapter<ClockItem> {
    public final WorldClockActivity activity;

    public WorldClockHolder(WorldClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.clocks.size();
    }

    @Override
    public ClockItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClockItem(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_clock, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ClockItem item, int position) {
        ClockEntry clock = activity.clocks.get(position);
        item.clock = clock;
        item.titleView.setText(clock.title);
        item.descriptionView.setText(clock.description);
        // The converter's position shifts every clock by the same number of minutes.
        Time time = clock.getTime(activity.globalOffset + activity.converter.getShift());
        // 24-hour mode gives, for example, 14:05; otherwise the pattern gives 02:05 PM.
        item.timeView.setText(time.format(activity.use24Hour ? "%H:%M" : "%I:%M %p"));
        // Relative to the chosen clock when one is set, otherwise to GMT.
        ClockEntry reference = activity.referenceClock;
        // For example a clock at +330 against a reference at +60 shows +4:30; with no reference it
        // shows GMT+5:30.
        int offset = activity.zoneOffset(clock) - (reference == null ? 0 : activity.zoneOffset(reference));
        item.offsetView.setText(TimeZoneData.formatOffset(reference == null ? "GMT" : "", offset));
    }
}
