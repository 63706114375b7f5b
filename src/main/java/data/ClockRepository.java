/*
 * Loads every clock sorted by sort_order, with _id breaking ties, and then closes the helper's
 * database. close accepts null, so it can run in a finally block that may not have opened a
 * database.
 */
package data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.worldclock.widget.ClockEntry;

/**
 * Reads the stored clocks in display order.
 */
public class ClockRepository {
    public static ArrayList<ClockEntry> loadClocks(Context context) {
        ClockDatabaseHelper helper = new ClockDatabaseHelper(context, 19);
        ArrayList<ClockEntry> clocks = new ArrayList<>();
        try {
            Cursor cursor = helper.database.query("clocks", null, null, null, null, null, "sort_order, _id");
            while (cursor.moveToNext()) {
                clocks.add(ClockDatabaseHelper.read(cursor));
            }
            cursor.close();
        } finally {
            close(helper);
        }
        // An empty table gives an empty list, never null.
        return clocks;
    }

    public static void close(ClockDatabaseHelper helper) {
        if (helper != null) {
            helper.database.close();
        }
    }
}
