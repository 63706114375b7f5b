/*
 * Holds the city selection activity and calls its applyFilter on every click.
 */
package widget;

import android.view.View;

import com.garvorix.clockBase.SelectTimeZoneActivity;

/**
 * The Go button next to the filter: refilters the city list.
 */
public final class GoClickListener implements View.OnClickListener {
    public final SelectTimeZoneActivity activity;

    public GoClickListener(int tag, SelectTimeZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyFilter();
    }
}
