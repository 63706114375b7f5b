/*
 * Lets the user pick a city and its time zone from a list that can be filtered and sorted.
 * loadCities reads a gzipped, tab-separated "cities" asset once, using two lookup maps, and builds
 * ZoneEntry items whose zones come from getTimeZone. getTimeZone caches ZoneInfo objects by
 * reference and falls back to an alias or to the raw reference. Text edits, the search action, the
 * Go button and onResume all lead to applyFilter, which queues a FilterTask on a single-thread
 * executor. The sort order is saved across recreation as an index and mapped back on restore.
 */
package com.garvorix.clockBase;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.FilterTextWatcher;
import app.worldclock.DialogClickListener;
import app.worldclock.DismissClickListener;
import app.worldclock.SearchActionListener;
import app.worldclock.ZoneEntry;
import app.worldclock.ZoneInfo;
import widget.GoClickListener;

import helper.ResourceLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import tracking.AppTrackers;

import ordering.SortOrder;

import logging.DebugMonitor;
import logging.LogEntry;
import logging.Tracker;

import tm.app.worldClock.R;

import tasks.FilterTask;

import app.worldclock.widget.ClockBaseActivity;
import base.TimeZoneData;

public class SelectTimeZoneActivity extends ClockBaseActivity {

    /**
     * Holds a sort value, not an index. It starts as 1 in onCreate and is replaced by
     * onRestoreInstanceState.
     */
    public int sortOrder;
    public static final int DEFAULT_ORDER = 0;
    public ProgressBar progressLoader;
    public RecyclerView timeZoneList;
    public ArrayList allTimeZones;
    public ArrayList filteredZones;
    public ArrayList cities;
    /**
     * A single thread runs the filter tasks one at a time, in the order they were submitted. It is
     * shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Maps each zone reference string to its resolved ZoneInfo so each reference is resolved and
     * logged only once.
     */
    public final HashMap zoneCache = new HashMap();

    public SelectTimeZoneActivity() {
    }

    /**
     * Appends to tgt and does not clear it. The filter must already be lowercased. For example,
     * "par" matches the title "Paris" through the cached note "paris". An empty filter copies
     * every entry.
     */
    public static void filterZones(final String filter, final ArrayList src, final ArrayList tgt) {
        if ("".equals(filter)) {
            tgt.addAll(src);
        } else {
            for (int i = 0; i < src.size(); ++i) {
                ZoneEntry entry = (ZoneEntry) src.get(i);
                // Caches the lowercased title in note so repeated filtering does not lowercase it
                // again.
                if (entry.note == null) {
                    entry.note = entry.title.toLowerCase();
                }

                if (entry.note.contains(filter)) {
                    tgt.add(entry);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        this.executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The stored value is the index written by onSaveInstanceState. It is mapped back to a
        // sort value here.
        int index = savedInstanceState.getInt("mSortOrder");
        this.sortOrder = SortOrder.orders(3)[index];
    }

    /**
     * Returns the cached list if one exists. Otherwise each line is read as name, country code,
     * admin code and zone reference. Lines with fewer than four fields are skipped. For fields
     * "N", "cc", "a1" and "Z", the label is codes["cc.a1"] + ", " + countries["cc"], or just the
     * country when the admin key is absent.
     */
    public final ArrayList loadCities() {
        if (this.cities != null) {
            return this.cities;
        } else {
            HashMap countries = ResourceLoader.loadMap(this, "countries");
            HashMap codes = ResourceLoader.loadMap(this, "codes");
            ArrayList cities = new ArrayList();
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(this.getAssets().open("cities"))));

                String line;
                while ((line = reader.readLine()) != null) {
                    String[] values = line.split("\t");
                    if (values.length >= 4) {
                        String cc = values[1];
                        String country = (String) countries.get(cc);
                        if (country == null) {
                            // An unknown country code aborts the whole load. The finally block
                            // still closes the reader, and nothing is cached.
                            throw new RuntimeException("NULL country for code: " + cc);
                        }

                        String admin1 = (String) codes.get(cc + "." + values[2]);
                        if (admin1 != null) {
                            country = admin1 + ", " + country;
                        }

                        cities.add(new ZoneEntry(values[0], country, this.getTimeZone(values[3])));
                    }
                }

                // The list is cached only after a complete read. After an IOException the partial
                // list is returned but not cached, so the next call reads the asset again.
                this.cities = cities;
            } catch (IOException ignored) {
            } finally {
                // The reader is null if opening the asset failed.
                ResourceLoader.closeQuietly(reader);
            }

            return cities;
        }
    }

    /**
     * Resolution order is the cache, then a known zone ID, then an alias that is itself a known
     * ID, and finally the unresolved reference after an error is logged.
     */
    public final ZoneInfo getTimeZone(String reference) {
        ZoneInfo result = (ZoneInfo) this.zoneCache.get(reference);
        if (result == null) {
            if (TimeZoneData.ZONE_IDS.contains(reference)) {
                result = new ZoneInfo(reference);
            } else {
                String alias = (String) TimeZoneData.ALIASES.get(reference);
                if (!TimeZoneData.ZONE_IDS.contains(alias)) {
                    alias = null;
                }

                if (alias == null) {
                    String message = "Usupported time zone: " + reference;
                    Log.e("SelectTimeZoneActivity", message);
                    // Record the message with its time since monitor start on the tracker's worker.
                    DebugMonitor monitor = AppTrackers.getInstance().debugMonitor;
                    // Milliseconds since the monitor's start time.
                    long elapsed = System.currentTimeMillis() - monitor.startTime;
                    Tracker tracker = monitor.tracker;
                    LogEntry logEntry = new LogEntry(tracker, elapsed, message);
                    tracker.worker.submit(logEntry);
                    alias = reference;
                }

                result = new ZoneInfo(alias);
            }

            // The result is cached under the original reference, not under the alias, so later
            // lookups of the same reference skip logging.
            this.zoneCache.put(reference, result);
        }

        return result;
    }

    public void onCitySelected(ZoneEntry entry) {
    }

    public final void applyFilter() {
        // Trimmed and lowercased so it matches the lowercased notes used by filterZones.
        String filter = ((EditText) this.findViewById(R.id.filterTimeZone)).getText().toString().trim().toLowerCase();
        FilterTask task = new FilterTask(this, 19, filter);
        // Runs off the main thread. Back-to-back calls queue up and run in order.
        this.executor.execute(task);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_clock);
        this.sortOrder = 1;
        this.progressLoader = (ProgressBar) this.findViewById(R.id.progressLoader);
        this.timeZoneList = (RecyclerView) this.findViewById(R.id.timeZoneList);
        this.timeZoneList.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), RecyclerView.VERTICAL, false));
        EditText filter = (EditText) this.findViewById(R.id.filterTimeZone);
        filter.setOnEditorActionListener(new SearchActionListener(this));
        filter.addTextChangedListener(new FilterTextWatcher(this, 1));
        ((Button) this.findViewById(R.id.filterTimeZoneGo)).setOnClickListener(new GoClickListener(7, this));
        // Zero is Activity.RESULT_CANCELED, so the result is cancelled unless something later sets
        // another one.
        this.setResult(0);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_select_clock, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_sort) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.sort);
            // The chosen item index is handled by DialogClickListener.
            builder.setItems(R.array.clocks_sort_order, new DialogClickListener(this, 0));
            builder.setNegativeButton(R.string.cancel, new DismissClickListener(0));
            builder.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Filtering runs again each time the activity comes to the foreground, including the first
        // start.
        this.applyFilter();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the position of the sort value so onRestoreInstanceState can index back into
        // SortOrder.orders(3).
        savedInstanceState.putInt("mSortOrder", SortOrder.indexOf(this.sortOrder));
    }
}
