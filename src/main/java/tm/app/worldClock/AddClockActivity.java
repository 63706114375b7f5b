/*
 * Adds a clock for the time zone the user picks. The inherited picker calls onCitySelected, which
 * copies the zone's title, description and id into a new ClockEntry, inserts it, sends a change
 * notice and closes the helper.
 */
package tm.app.worldClock;

import data.ClockRepository;

import app.worldclock.widget.ClockEntry;

import com.garvorix.clockBase.SelectTimeZoneActivity;

import app.worldclock.ZoneEntry;

import data.ClockDatabaseHelper;

public class AddClockActivity extends SelectTimeZoneActivity {
    @Override
    public final void onCitySelected(ZoneEntry zoneEntry) {
        String title = zoneEntry.title;
        String description = zoneEntry.description;
        String zoneId = zoneEntry.zoneId;
        // Declared before the try so the finally block can reach it; it is still null there if the
        // constructor throws.
        ClockDatabaseHelper databaseHelper = null;
        try {
            databaseHelper = new ClockDatabaseHelper(this, 19);
            ClockEntry entry = new ClockEntry(0, zoneId, title, description, 99, true, 0);
            ClockDatabaseHelper.insertClock(databaseHelper.database, entry);
            // Runs only after insertClock returns, so a failed insert sends no change notice while
            // the finally block still closes the helper.
            ClockDatabaseHelper.notifyClocksChanged(databaseHelper.context);
        }
        finally {
            ClockRepository.close(databaseHelper);
        }
    }
}
