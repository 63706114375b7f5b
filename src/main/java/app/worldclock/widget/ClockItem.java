/*
 * Binds the four text views of one main-screen row and sends a tap on the whole row to the
 * activity, reached through the adapter. The adapter sets clock on each bind, so a tap acts on the
 * clock the row currently shows.
 */
package app.worldclock.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tm.app.worldClock.R;

/**
 * One row of the main screen; a tap opens the clock's options dialog.
 */
public final class ClockItem extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final WorldClockHolder holder;
    public final TextView titleView, descriptionView, timeView, offsetView;
    /**
     * Reassigned on every bind, because RecyclerView reuses one holder for different positions.
     */
    public ClockEntry clock;

    public ClockItem(View view, WorldClockHolder holder) {
        super(view);
        this.holder = holder;
        titleView = (TextView) view.findViewById(R.id.list_item_title);
        descriptionView = (TextView) view.findViewById(R.id.list_item_description);
        timeView = (TextView) view.findViewById(R.id.list_item_time);
        offsetView = (TextView) view.findViewById(R.id.list_item_time_zone_offset);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        holder.activity.showClockOptions(this);
    }
}
