/*
 * Opens EditClockActivity for a stored clock through the EXTRA_EDIT_CLOCK_ID extra and checks what
 * its buttons do to the database. OK writes the form fields, Delete removes the row, and Cancel
 * leaves it, each finishing with the matching result code. The clocks are read back through
 * ClockRepository after every action, and reset in setUp clears the providers' static state first.
 */
package tm.app.worldClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;

import app.worldclock.widget.ClockEntry;
import app.worldclock.widget.TestClocks;
import data.ClockRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditClockActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestClocks.reset(context);
    }

    /**
     * setup() runs create, start and resume, so the form is already filled when the test reads or
     * edits it.
     */
    private EditClockActivity edit(int id) {
        return Robolectric.buildActivity(EditClockActivity.class,
                new Intent(context, EditClockActivity.class).putExtra("EXTRA_EDIT_CLOCK_ID", id)).setup().get();
    }

    private ArrayList<ClockEntry> clocks() {
        return ClockRepository.loadClocks(context);
    }

    @Test
    public void okSavesTheFormAndDeleteRemovesTheClock() {
        // Both clocks get order 99; the later asserts show that loadClocks lists Tokyo at index 0
        // and Paris at index 1.
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 99, true, 0);
        TestClocks.add(context, "Europe/Paris", "Paris", 99, true, 0);
        EditClockActivity activity = edit(clocks().get(0).id);
        // The stored offset 0 is shown as the text "0".
        assertEquals("0", ((EditText) activity.findViewById(R.id.minutesOffset)).getText().toString());
        ((EditText) activity.findViewById(R.id.title)).setText("Tokyo office");
        ((EditText) activity.findViewById(R.id.minutesOffset)).setText("-30");
        ((CheckBox) activity.findViewById(R.id.displayInWidget)).setChecked(false);
        activity.findViewById(R.id.ok).performClick();
        // Title, offset and visibility change, while the zone id stays as stored.
        ClockEntry saved = clocks().get(0);
        assertEquals("Tokyo office", saved.title);
        assertEquals(-30, saved.offset);
        assertFalse(saved.showInWidget);
        assertEquals("Asia/Tokyo", saved.timeZoneId);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Index 1 is Paris; after the delete, only the edited Tokyo row is left.
        activity = edit(clocks().get(1).id);
        activity.findViewById(R.id.delete).performClick();
        assertEquals(1, clocks().size());
        assertEquals("Tokyo office", clocks().get(0).title);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheClockAndAnUnknownIdFinishesAtOnce() {
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 99, true, 45);
        EditClockActivity activity = edit(clocks().get(0).id);
        ((EditText) activity.findViewById(R.id.minutesOffset)).setText("-");
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(45, clocks().get(0).offset);

        // A lone "-" saves as no offset.
        activity = edit(clocks().get(0).id);
        ((EditText) activity.findViewById(R.id.minutesOffset)).setText("-");
        activity.findViewById(R.id.ok).performClick();
        // The stored 45 becomes 0.
        assertEquals(0, clocks().get(0).offset);

        // 12345 matches no stored clock, so the activity is already finishing right after setup.
        assertTrue(edit(12345).isFinishing());
    }
}
