/*
 * Opens the edit screen for one stored clock, chosen by the id in the launching intent. It reads
 * the clock once, closes the database, and closes the screen when no clock is found. Otherwise it
 * fills the title, description, minute offset and widget checkbox, and gives each of the three
 * buttons a ButtonClickListener with its own code.
 */
package tm.app.worldClock;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import data.ClockDatabaseHelper;

import app.worldclock.widget.ClockEntry;
import app.worldclock.widget.ButtonClickListener;

import app.worldclock.BaseActivity;

public class EditClockActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.edit_clock);
        // Without the extra the id is -1, and the screen then closes only if findClock returns
        // null for it.
        int id = getIntent().getIntExtra("EXTRA_EDIT_CLOCK_ID", -1);
        ClockDatabaseHelper clockDatabaseHelper = new ClockDatabaseHelper(this, 19);
        ClockEntry clock = clockDatabaseHelper.findClock(id);
        // Closed before the null check, so the database is released on both the finish path and
        // the edit path.
        clockDatabaseHelper.database.close();
        if (clock == null) {
            finish();
            return;
        }

        TextView editText = (EditText) findViewById(R.id.title);
        editText.setText(clock.title);
        editText = (EditText) findViewById(R.id.description);
        editText.setText(clock.description);

        editText = (EditText) findViewById(R.id.minutesOffset);
        // The offset is shown as a plain decimal string: an offset of -30 appears as "-30".
        editText.setText(Integer.toString(clock.offset));
        // Accepts an optional sign and digits but no decimal point, so only whole, possibly
        // negative, minute values can be typed.
        editText.setKeyListener(new DigitsKeyListener(true, false));
        ((CheckBox) findViewById(R.id.displayInWidget)).setChecked(clock.showInWidget);

        ((Button) findViewById(R.id.cancel)).setOnClickListener(new ButtonClickListener(this, 0));

        ((Button) findViewById(R.id.delete)).setOnClickListener(new ButtonClickListener(this, 1));

        ((Button) findViewById(R.id.ok)).setOnClickListener(new ButtonClickListener(this, 2));
    }
}
