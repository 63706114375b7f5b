/*
 * Runs the edit screen's buttons. Mode 0 only closes the screen. Modes 1 and 2 open the clocks
 * database and delete or rewrite the clock whose id came in the launching intent. They then
 * broadcast the change, close the database and report RESULT_OK before finishing. parseOffset
 * turns the minutes field into an int for the save path.
 */
package app.worldclock.widget;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import data.ClockDatabaseHelper;
import data.ClockRepository;

import tm.app.worldClock.EditClockActivity;
import tm.app.worldClock.R;

/**
 * The edit screen's buttons: 0 cancels, 1 deletes the clock, 2 saves the form. A change is
 * announced and returns RESULT_OK; every button closes the screen.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final EditClockActivity activity;
    public final int mode;

    public ButtonClickListener(EditClockActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode != 0) {
            // Read from the launching intent; -1 when the extra is absent.
            int id = activity.getIntent().getIntExtra("EXTRA_EDIT_CLOCK_ID", -1);
            ClockDatabaseHelper helper = null;
            try {
                helper = new ClockDatabaseHelper(activity, 19);
                SQLiteDatabase db = helper.database;
                if (mode == 1) {
                    ClockDatabaseHelper.deleteClock(db, id);
                } else {
                    // The stored row is loaded first, so timeZoneId and order, which the form does
                    // not edit, are written back unchanged.
                    ClockEntry clock = helper.findClock(id);
                    clock.title = ((EditText) activity.findViewById(R.id.title)).getText().toString();
                    clock.description = ((EditText) activity.findViewById(R.id.description)).getText().toString();
                    clock.offset = parseOffset(((EditText) activity.findViewById(R.id.minutesOffset)).getText().toString());
                    clock.showInWidget = ((CheckBox) activity.findViewById(R.id.displayInWidget)).isChecked();
                    ClockDatabaseHelper.updateClock(db, clock);
                }
                // Reached only after the write returns; an exception skips the broadcast and
                // RESULT_OK, but the finally still closes the database.
                ClockDatabaseHelper.notifyClocksChanged(activity);
            } finally {
                ClockRepository.close(helper);
            }
            activity.setResult(Activity.RESULT_OK);
        }
        // Every mode ends here, so cancel leaves the result unset, which an Activity reports as
        // RESULT_CANCELED.
        activity.finish();
    }

    /** Signed whole minutes; an empty field or a lone "-" is 0. */
    static int parseOffset(String text) {
        try {
            // Trimming accepts " 30 " as 30 and "-90" as -90; any non-integer such as "1.5" or
            // "abc" also falls to 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
