/*
 * Holds the four text views of a zone row and makes the whole row clickable. A click is passed on
 * as the bound ZoneEntry to the listener, which ZoneAdapter sets during binding. Clicks that come
 * before binding, or while no listener is set, do nothing.
 */
package app.worldclock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tm.app.worldClock.R;

public final class ZoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView offsetView, zoneNameView;
    /**
     * Null until the first bind, so an early click is ignored.
     */
    public ZoneEntry zone = null;
    public ZoneClickListener listener;

    public ZoneViewHolder(final View view) {
        super(view);

        titleView = (TextView) view.findViewById(R.id.list_item_title);
        descriptionView = (TextView) view.findViewById(R.id.list_item_description);
        offsetView = (TextView) view.findViewById(R.id.list_item_time_zone_offset);
        zoneNameView = (TextView) view.findViewById(R.id.list_item_time_timezone);
        // The holder itself is the click handler for the whole row.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View v) {
        if (zone == null) {
            return;
        }
        // The listener field is read once into a local, so the null check and the call use the
        // same value.
        ZoneClickListener tempListener = listener;
        if (tempListener == null) {
            return;
        }

        tempListener.onZoneClick(zone);
    }
}
