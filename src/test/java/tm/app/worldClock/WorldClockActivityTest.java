/*
 * Drives the main screen in Robolectric. Each test stores clocks with TestClocks and sets
 * preferences first, and start() then builds WorldClockActivity and returns its clock list, so the
 * first layout already reflects that data. Tests check row titles, times and zone offsets, and the
 * converter seek bar shifting every row. They also cover the relative-offset and column settings,
 * the tap dialog that opens the edit screen, the add menu, and the settings prompt after a refused
 * notification permission.
 */
package tm.app.worldClock;

import static app.worldclock.widget.TestClocks.assertTime;
import static app.worldclock.widget.TestClocks.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.worldclock.widget.TestClocks;
import data.ClockRepository;
import prefs.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WorldClockActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static RecyclerView start() {
        // setup() takes the activity through create, start and resume; idling afterwards runs the
        // list's posted work so rows exist when the list is returned.
        WorldClockActivity activity = Robolectric.buildActivity(WorldClockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list's context is the activity itself, which the tests cast back to reach the
        // converter and shadow.
        return (RecyclerView) activity.findViewById(R.id.clockList);
    }

    @Test
    public void listsTheStoredClocksWithTheirTimesAndTheConverterShiftsThem() {
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 99, true, 0);
        // The last argument gives New York its own 30-minute offset, so its time is checked with
        // 30 extra minutes while Tokyo's is checked with none.
        TestClocks.add(context, "America/New_York", "New York", 99, true, 30);
        // The time is recorded before the screen starts, and assertTime takes it together with
        // each clock's expected extra minutes.
        long before = System.currentTimeMillis();
        RecyclerView list = start();
        WorldClockActivity activity = (WorldClockActivity) list.getContext();
        assertEquals(2, list.getChildCount());
        assertEquals("Tokyo", text(list.getChildAt(0), R.id.list_item_title));
        assertTime("Asia/Tokyo", 0, before, text(list.getChildAt(0), R.id.list_item_time));
        // Tokyo has no daylight saving, so its offset label stays fixed at GMT+9:00.
        assertEquals("GMT+9:00", text(list.getChildAt(0), R.id.list_item_time_zone_offset));
        assertEquals("New York", text(list.getChildAt(1), R.id.list_item_title));
        assertTime("America/New_York", 30, before, text(list.getChildAt(1), R.id.list_item_time));

        // A progress of 720 means no shift, so 810 adds 90 minutes to every clock: Tokyo goes from
        // 0 to 90 and New York from 30 to 120 extra minutes.
        activity.converter.seekBar.setProgress(720 + 90);
        shadowOf(Looper.getMainLooper()).idle();
        assertTime("Asia/Tokyo", 90, before, text(list.getChildAt(0), R.id.list_item_time));
        assertTime("America/New_York", 120, before, text(list.getChildAt(1), R.id.list_item_time));

        // Held, the minus button steps back by 10 from 810 (60 only from a whole hour).
        activity.converter.minusButton.setPressed(true);
        // Running the runnable once makes a single step; the pressed state is set around the call
        // to match a held button.
        activity.converter.decrementRunnable.run();
        activity.converter.minusButton.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
        // From 810, one step of 10 gives 800, so Tokyo is now shown 80 minutes ahead.
        assertEquals(720 + 80, activity.converter.seekBar.getProgress());
        assertTime("Asia/Tokyo", 80, before, text(list.getChildAt(0), R.id.list_item_time));
    }

    @Test
    public void offsetsFollowTheChosenClockAndColumnsTheSetting() {
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 99, true, 0);
        TestClocks.add(context, "Asia/Kolkata", "Mumbai", 99, true, 0);
        // Tokyo is the first stored clock, and its id is saved as a string, as a list preference
        // stores it, to be the reference for relative offsets.
        int tokyo = ClockRepository.loadClocks(context).get(0).id;
        PreferencesUtils.getPreferences(context).edit()
                .putString(context.getString(R.string.pref_display_timezone_relative_offset_key), Integer.toString(tokyo))
                .putString(context.getString(R.string.pref_display_columns_key), "2")
                .putBoolean(context.getString(R.string.pref_use_24hour_format_key), false)
                .commit();
        RecyclerView list = start();
        // Relative offsets are measured against Tokyo, UTC+9:00. Tokyo itself shows +0:00, and
        // Kolkata at UTC+5:30 shows 5:30 − 9:00 = −3:30.
        assertEquals("+0:00", text(list.getChildAt(0), R.id.list_item_time_zone_offset));
        assertEquals("-3:30", text(list.getChildAt(1), R.id.list_item_time_zone_offset));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // With the 24-hour preference off, times are in 12-hour form, with a two-digit hour and an
        // AM/PM marker.
        assertTrue(text(list.getChildAt(0), R.id.list_item_time).matches("\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void aTappedClockOffersEditWhichOpensTheEditScreenWithItsId() {
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 99, true, 0);
        int id = ClockRepository.loadClocks(context).get(0).id;
        RecyclerView list = start();
        WorldClockActivity activity = (WorldClockActivity) list.getContext();
        list.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping a row opens a dialog; its first item is the edit action.
        shadowOf(dialog).clickOnItem(0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditClockActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        // The fallback of -1 makes the check fail if the clock id extra is missing.
        assertEquals(id, started.intent.getIntExtra("EXTRA_EDIT_CLOCK_ID", -1));

        // clickMenuItem returns true only if the activity handled the add item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_item_add));
        assertEquals(AddClockActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedNotificationPermissionOffersTheAppSettings() {
        WorldClockActivity activity = (WorldClockActivity) start().getContext();
        // Request code 1001 is the one NotificationClock uses for the notification permission, and
        // here it is fed back with a denial.
        activity.onRequestPermissionsResult(1001, new String[] { "android.permission.POST_NOTIFICATIONS" },
                new int[] { PackageManager.PERMISSION_DENIED });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.intent.getAction());
        // The settings screen is opened for a result with request code 4.
        assertEquals(4, started.requestCode);
    }
}
