/*
 * Refilters the list after each edit is complete; the other two callbacks are empty, so each
 * change calls applyFilter exactly once.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvorix.clockBase.SelectTimeZoneActivity;

/**
 * Refilters the city list on every change of the filter text.
 */
public final class FilterTextWatcher implements TextWatcher {
    public final SelectTimeZoneActivity activity;

    public FilterTextWatcher(SelectTimeZoneActivity activity, int tag) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also runs when the field is cleared.
        activity.applyFilter();
    }
}
