/*
 * Runs away from the UI thread and filters the activity's cities by the filter text into a new
 * list, then sorts that list by the activity's sortOrder. Afterwards it posts one UI-thread step
 * that hides the progress view and shows the list through a fresh adapter. A tap on an entry hands
 * it to the activity, sets RESULT_OK and finishes.
 */
package tasks;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.worldclock.ZoneAdapter;
import app.worldclock.ZoneClickListener;
import app.worldclock.ZoneEntry;

import com.garvorix.clockBase.SelectTimeZoneActivity;

/**
 * Filters and sorts the cities off the UI thread, then shows them on it; a tap on a city adds it
 * and closes the screen.
 */
public final class FilterTask implements Runnable {
    public final SelectTimeZoneActivity activity;
    public final String filter;

    public FilterTask(SelectTimeZoneActivity activity, int tag, String filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void run() {
        // A new list for each run, which only the posted UI step reads once sorting is done.
        final ArrayList zones = new ArrayList();
        SelectTimeZoneActivity.filterZones(filter, activity.loadCities(), zones);
        // 1 by title, 2 by description, 3 by raw offset; the sort is stable, so ties keep the
        // cities' order.
        switch (activity.sortOrder) {
            case 2:
                Collections.sort(zones, new Comparator<ZoneEntry>() {
                    @Override
                    public int compare(ZoneEntry a, ZoneEntry b) {
                        return a.description.compareTo(b.description);
                    }
                });
                break;
            case 3:
                Collections.sort(zones, new Comparator<ZoneEntry>() {
                    @Override
                    public int compare(ZoneEntry a, ZoneEntry b) {
                        // Raw offsets leave out daylight saving time, so two zones with the same
                        // standard offset tie whatever the season.
                        return Integer.compare(a.zone.getRawOffset(), b.zone.getRawOffset());
                    }
                });
                break;
            default:
                // Any sortOrder value other than 2 or 3 uses the entries' own natural ordering.
                Collections.sort(zones);
                break;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressLoader.setVisibility(View.GONE);
                ZoneAdapter adapter = new ZoneAdapter(zones);
                adapter.listener = new ZoneClickListener() {
                    @Override
                    public void onZoneClick(ZoneEntry entry) {
                        activity.onCitySelected(entry);
                        // The result is set before finish, so the caller receives RESULT_OK.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                };
                activity.timeZoneList.setAdapter(adapter);
            }
        });
    }
}
