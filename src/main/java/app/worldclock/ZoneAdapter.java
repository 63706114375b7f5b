/*
 * Binds a list of ZoneEntry items to rows showing title, description, GMT offset and zone display
 * name. The list is held as given, with no copy, so the caller's changes show at the next bind.
 * Each bound holder sends its clicks back through this adapter, which passes them on to the
 * optional listener.
 */
package app.worldclock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.TimeZoneData;

import java.util.ArrayList;
import java.util.TimeZone;

import tm.app.worldClock.R;

public final class ZoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ZoneClickListener {
    /**
     * Items must be ZoneEntry, or the cast in onBindViewHolder fails.
     */
    public final ArrayList zones;

    /**
     * May be null; clicks are then dropped.
     */
    public ZoneClickListener listener;

    public ZoneAdapter(ArrayList zones) {
        this.zones = zones;
    }

    @Override
    public final int getItemCount() {
        return this.zones.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflatedView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_select_clock,
                        viewGroup, false);
        return new ZoneViewHolder(inflatedView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ZoneViewHolder zoneViewHolder = (ZoneViewHolder) viewHolder;
        zoneViewHolder.zone = (ZoneEntry) zones.get(position);
        zoneViewHolder.titleView.setText(zoneViewHolder.zone.title);
        zoneViewHolder.descriptionView.setText(zoneViewHolder.zone.description);

        // The raw offset is converted from milliseconds to minutes: 19800000 ms becomes 330. Being
        // the raw offset, it leaves out daylight saving.
        String info = TimeZoneData.formatOffset("GMT", zoneViewHolder.zone.zone.getRawOffset() / 60000);

        zoneViewHolder.offsetView.setText(info);

        // Resolve and cache the zone's display name on first use
        ZoneInfo zoneInfo = zoneViewHolder.zone.zone;
        if (zoneInfo.displayName == null) {
            if (zoneInfo.timeZone == null) {
                // The looked-up TimeZone is stored on the shared ZoneInfo, so getRawOffset and
                // later binds reuse it.
                zoneInfo.timeZone = TimeZone.getTimeZone(zoneInfo.id);
            }
            zoneInfo.displayName = zoneInfo.timeZone.getDisplayName();
        }
        String timezone = zoneInfo.displayName;
        zoneViewHolder.zoneNameView.setText(timezone);

        // Routing through the adapter lets a listener set later reach rows that are already bound.
        zoneViewHolder.listener = this;
    }

    @Override
    public final void onZoneClick(ZoneEntry entry) {
        if (listener != null) {
            listener.onZoneClick(entry);
        }
    }
}
