/*
 * Handles a click in an options dialog for one clock. The chosen label is matched against
 * localized strings, either to start the edit screen for that clock or to open the clock list's
 * context menu. Whatever the choice, it then reloads the clocks from the repository, refreshes the
 * list and dismisses the dialog.
 */
package app.worldclock.widget;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import data.ClockRepository;
import tm.app.worldClock.EditClockActivity;
import tm.app.worldClock.R;

public final class ClockListClickListener implements DialogInterface.OnClickListener {
    public final WorldClockHolder holder;
    public final ArrayList options;
    public final ClockItem clockItem;

    public ClockListClickListener(WorldClockHolder worldClockHolder, ArrayList arrayList, ClockItem clockItem) {
        this.holder = worldClockHolder;
        this.options = arrayList;
        this.clockItem = clockItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The options list must hold Strings. Each label is matched by its text against the
        // current locale's strings.
        String str = (String) this.options.get(i);
        if (str.equals(this.holder.activity.getString(R.string.edit_clock))) {
            Intent intent = new Intent(this.holder.activity, EditClockActivity.class);
            intent.putExtra("EXTRA_EDIT_CLOCK_ID", this.clockItem.clock.id);
            // Request code 1 tags the edit result when it comes back to the activity.
            this.holder.activity.startActivityForResult(intent, 1);
        }
        if (str.equals(this.holder.activity.getString(R.string.menu))) {
            this.holder.activity.registerForContextMenu(this.holder.activity.clockListView);
            this.holder.activity.openContextMenu(this.holder.activity.clockListView);
        }
        // This runs for every option, including one that matches neither label.
        this.holder.activity.clocks = ClockRepository.loadClocks(this.holder.activity);
        this.holder.activity.refreshClocks();
        dialogInterface.dismiss();
    }
}
