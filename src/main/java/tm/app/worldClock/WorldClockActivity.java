/*
 * Loads the saved clocks into a grid RecyclerView, copies display preferences into public fields
 * and redraws the list whenever the converter slider moves. Its menus start the add-clock and
 * settings screens. Coming back reloads the clocks, except for request code 4, which refreshes the
 * notifications instead. It asks for notification permission at start and offers the system
 * settings when that permission is refused.
 */
package tm.app.worldClock;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.TimeZone;

import app.worldclock.BaseActivity;
import app.worldclock.DialogClickListener;
import app.worldclock.DismissClickListener;
import app.worldclock.widget.ClockEntry;
import app.worldclock.widget.ClockItem;
import app.worldclock.widget.ClockListClickListener;
import app.worldclock.widget.ClockTicker;
import app.worldclock.widget.WorldClockHolder;

import callbacks.TaggedListener;

import com.garvorix.clockBase.utils.RelativeLayoutPlus;

import data.ClockRepository;

import prefs.PreferencesUtils;

/**
 * The main screen: the stored clocks with their times, kept live while shown, and the converter
 * that shifts them.
 */
public class WorldClockActivity extends BaseActivity {
    /**
     * Replaced as a whole on reload; refreshClocks looks the reference clock up in it.
     */
    public ArrayList<ClockEntry> clocks = new ArrayList<>();
    public View clockListView;
    public TimeZoneConverterSliderView converter;
    public WorldClockHolder clockAdapter;
    public GridLayoutManager layoutManager;
    public ClockTicker ticker;
    /**
     * Matches the preference's default, so the value holds before refreshClocks runs.
     */
    public boolean use24Hour = true;
    public int globalOffset;
    /**
     * Null when no stored clock's id matches the saved reference id.
     */
    public ClockEntry referenceClock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_clock);
        // Loaded before refreshClocks, which searches this list for the reference clock.
        clocks = ClockRepository.loadClocks(this);
        converter = (TimeZoneConverterSliderView) findViewById(R.id.converter);
        RecyclerView list = (RecyclerView) findViewById(R.id.clockList);
        clockListView = list;
        layoutManager = new GridLayoutManager(this, 1);
        list.setLayoutManager(layoutManager);
        clockAdapter = new WorldClockHolder(this);
        list.setAdapter(clockAdapter);
        registerForContextMenu(list);
        ticker = new ClockTicker(this);
        converter.onChange = new Runnable() {
            @Override
            public void run() {
                // Rebinds every row on each slider change, so all shown times follow the new
                // shift.
                clockAdapter.notifyDataSetChanged();
            }
        };
        ((RelativeLayoutPlus) findViewById(R.id.worldClockLayout))
                .setOnWindowVisibilityChangedListener(new TaggedListener(22, ticker));
        // Runs after layoutManager and clockAdapter exist, because it sets the span count and
        // notifies the adapter.
        refreshClocks();
        NotificationClock.requestNotificationPermission(this, false);
    }

    /** Re-reads the display settings and redraws the list. */
    public void refreshClocks() {
        SharedPreferences prefs = PreferencesUtils.getPreferences(this);
        use24Hour = prefs.getBoolean(getString(R.string.pref_use_24hour_format_key), true);
        globalOffset = WorldClockPreferencesActivity.getGlobalOffset(this, prefs);
        // Stored as a string; the default "-1" is compared as text against each clock's id.
        String referenceId = prefs.getString(getString(R.string.pref_display_timezone_relative_offset_key), "-1");
        referenceClock = null;
        for (ClockEntry clock : clocks) {
            // If several clocks share the id, the last one in the list wins.
            if (Integer.toString(clock.id).equals(referenceId)) {
                referenceClock = clock;
            }
        }
        // The column count is kept as a string and parsed here; the default "1" gives a single
        // column.
        layoutManager.setSpanCount(Integer.parseInt(prefs.getString(getString(R.string.pref_display_columns_key), "1")));
        clockAdapter.notifyDataSetChanged();
    }

    /** The zone's current offset from GMT plus the clock's own offset, in minutes. */
    public int zoneOffset(ClockEntry clock) {
        // For example, a zone at GMT+5:30 gives 19800000 ms, which is 330 minutes, and a clock
        // offset of 15 makes 345. getOffset counts daylight saving time at the current instant,
        // and an unknown id falls back to GMT, leaving only the clock offset.
        return TimeZone.getTimeZone(clock.timeZoneId).getOffset(System.currentTimeMillis()) / 60000 + clock.offset;
    }

    public void showClockOptions(ClockItem item) {
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getString(R.string.edit_clock));
        labels.add(getString(R.string.menu));
        // The listener gets the same labels list the dialog shows, so a tapped index maps back to
        // its label.
        new AlertDialog.Builder(this)
                .setTitle(item.clock.title)
                .setItems(labels.toArray(new String[0]), new ClockListClickListener(clockAdapter, labels, item))
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_world_clock, menu);
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.menu_world_clock, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The context menu uses the options menu's resource, so both menus go through one handler.
        return onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            // Request code 2 ends up in onActivityResult's reload branch.
            startActivityForResult(new Intent(this, AddClockActivity.class), 2);
            return true;
        }
        if (item.getItemId() == R.id.menu_item_settings) {
            startActivity(new Intent(this, WorldClockPreferencesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code reloads the clocks from storage whatever the result code, so a
        // cancelled add still reloads.
        if (requestCode == 4) {
            NotificationClock.updateNotifications(this);
        } else {
            clocks = ClockRepository.loadClocks(this);
            refreshClocks();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1001) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a denial and shows
        // the dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            NotificationClock.updateNotifications(this);
        } else {
            // Notifications stay blocked until allowed in the app's system settings.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.notifications_blocked)
                    .setPositiveButton(R.string.settings, new DialogClickListener(this, 1))
                    .setNegativeButton(R.string.cancel, new DismissClickListener(1))
                    .show();
        }
    }
}
