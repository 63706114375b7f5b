/*
 * Drives AddClockActivity under Robolectric. Typing in the filter field, the Go button, the search
 * key and the sort menu each start a filter run on the activity's executor. settle waits for that
 * run and drains the main looper before the time zone list is read. The tests check the filtered
 * rows, that picking a row stores one clock and finishes with RESULT_OK, and that the chosen sort
 * order carries over to a recreated activity.
 */
package tm.app.worldClock;

import static app.worldclock.widget.TestClocks.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddClockActivityTest {

    @Before
    public void setUp() {
        TestClocks.reset(RuntimeEnvironment.getApplication());
    }

    /** Waits for the filter thread, then runs what it posted to the UI thread. */
    static RecyclerView settle(AddClockActivity activity) throws Exception {
        // Submits an empty task and waits on it; with an executor that runs tasks in submission
        // order, this returns only after the pending filter run has finished.
        activity.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.timeZoneList;
    }

    @Test
    public void addingTokyoFromTheFilteredListInsertsOneRowAndFinishes() throws Exception {
        AddClockActivity activity = Robolectric.buildActivity(AddClockActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.filterTimeZone)).setText("TOK");
        RecyclerView list = settle(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tokyo", text(list.getChildAt(0), R.id.list_item_title));
        assertEquals("GMT+9:00", text(list.getChildAt(0), R.id.list_item_time_zone_offset));

        // The row click alone stores the clock with zone, title and description, and finishes the
        // activity.
        list.getChildAt(0).performClick();
        ArrayList<ClockEntry> clocks = ClockRepository.loadClocks(activity);
        assertEquals(1, clocks.size());
        assertEquals("Asia/Tokyo", clocks.get(0).timeZoneId);
        assertEquals("Tokyo", clocks.get(0).title);
        assertEquals("Tokyo, Japan", clocks.get(0).description);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aFilterWithNoMatchShowsNothingAndGoAndTheKeyboardRefilter() throws Exception {
        AddClockActivity activity = Robolectric.buildActivity(AddClockActivity.class).setup().get();
        EditText filter = (EditText) activity.findViewById(R.id.filterTimeZone);
        // With an empty filter, all 44 entries are listed.
        assertEquals(44, settle(activity).getAdapter().getItemCount());
        filter.setText("no such city");
        assertEquals(0, settle(activity).getAdapter().getItemCount());

        filter.setText("");
        // sortOrder is set directly and then applied by the Go refilter: order 3 puts Honolulu
        // first, and order 1 below puts Adelaide first.
        activity.sortOrder = 3;
        activity.findViewById(R.id.filterTimeZoneGo).performClick();
        assertEquals("Honolulu", text(settle(activity).getChildAt(0), R.id.list_item_title));
        activity.sortOrder = 1;
        // The keyboard's search action triggers the same refilter as Go.
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Adelaide", text(settle(activity).getChildAt(0), R.id.list_item_title));
    }

    @Test
    public void theSortOrderChosenInTheMenuSurvivesRecreation() throws Exception {
        ActivityController<AddClockActivity> controller = Robolectric.buildActivity(AddClockActivity.class).setup();
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.menu_item_sort));
        // Dialog item 1 sets sortOrder to 2, as the check after recreation shows, and that order
        // lists Anchorage first.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Anchorage", text(settle(controller.get()).getChildAt(0), R.id.list_item_title));

        // After recreate, the new activity must still hold sortOrder 2 and list Anchorage first.
        controller.recreate();
        assertEquals(2, controller.get().sortOrder);
        assertEquals("Anchorage", text(settle(controller.get()).getChildAt(0), R.id.list_item_title));
    }
}
