/*
 * Reapplies the time zone filter on each editor action from the search field.
 */
package app.worldclock;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garvorix.clockBase.SelectTimeZoneActivity;

public final class SearchActionListener implements TextView.OnEditorActionListener {

    public final SelectTimeZoneActivity activity;

    public SearchActionListener(SelectTimeZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.applyFilter();
        // Returning false leaves the event unconsumed, so the default handling for the action
        // still runs.
        return false;
    }
}
