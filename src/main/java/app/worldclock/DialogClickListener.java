/*
 * Handles clicks for two different dialogs, chosen by the constructor's button value. Mode 0 sets
 * the sort order on a SelectTimeZoneActivity and refilters. Any other mode opens the app's system
 * details settings from a WorldClockActivity. The target must match the mode, or the cast throws.
 */
package app.worldclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garvorix.clockBase.SelectTimeZoneActivity;

import compat.CompatActivity;

import tm.app.worldClock.WorldClockActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final CompatActivity target;
    /**
     * The mode chosen at construction, as opposed to the clicked item index that onClick receives.
     */
    public final int which;

    public DialogClickListener(CompatActivity activity, int button) {
        this.which = button;
        this.target = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.which) {
            case 0: {
                final SelectTimeZoneActivity activity = (SelectTimeZoneActivity) target;
                // Item indexes 0 to 2 map to sortOrder 1 to 3; any other index leaves sortOrder
                // unchanged, but the dialog is still dismissed and the filter reapplied.
                switch (which) {
                    case 0: {
                        activity.sortOrder = 1;
                        break;
                    }

                    case 1: {
                        activity.sortOrder = 2;
                        break;
                    }

                    case 2: {
                        activity.sortOrder = 3;
                        break;
                    }
                }
                dialog.dismiss();
                // Runs after dismissal so the list is rebuilt with the new sort order.
                activity.applyFilter();
                break;
            }

            default: {
                final WorldClockActivity activity2 = (WorldClockActivity) target;
                final Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package: URI naming this app, so the settings screen opens on its own details
                // page.
                final Uri fromParts = Uri.fromParts("package", activity2.getPackageName(), null);
                intent.setData(fromParts);
                // Request code 4 is what onActivityResult receives when the user returns.
                activity2.startActivityForResult(intent, 4);
                dialog.dismiss();
                break;
            }
        }
    }
}
