/*
 * Owns the clocks table in clocks.db. The constructor opens a writable database at once. findClock
 * and read turn rows into ClockEntry objects, and values turns an entry back into columns. The
 * static insert, update and delete methods take an already open database. Callers close it through
 * ClockRepository.close and announce changes with notifyClocksChanged.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.worldclock.widget.ClockEntry;
import helper.ResourceLoader;

/**
 * The clocks table. On construction it opens the database for writing into {@code database}.
 */
public class ClockDatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public Context context;

    public ClockDatabaseHelper(Context context, int version) {
        super(context, "clocks.db", null, version);
        this.context = context;
        // Opening here runs onCreate when the database file is new, so the table exists before any
        // query.
        this.database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns _id; show_in_widget holds 0 or 1, and offset_minutes holds a signed count
        // of minutes.
        db.execSQL("CREATE TABLE clocks (_id INTEGER PRIMARY KEY AUTOINCREMENT, timezone TEXT, title TEXT,"
                + " description TEXT, sort_order INTEGER, show_in_widget INTEGER, offset_minutes INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ClockEntry findClock(int id) {
        Cursor cursor = database.query("clocks", null, "_id = ?",
                new String[] { Integer.toString(id) }, null, null, null);
        try {
            // Null when no row has the id; the cursor is closed either way.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    static ClockEntry read(Cursor c) {
        // Columns are looked up by name, so their order in the table does not matter; a missing
        // column throws.
        return new ClockEntry(c.getInt(c.getColumnIndexOrThrow("_id")),
                c.getString(c.getColumnIndexOrThrow("timezone")),
                c.getString(c.getColumnIndexOrThrow("title")),
                c.getString(c.getColumnIndexOrThrow("description")),
                c.getInt(c.getColumnIndexOrThrow("sort_order")),
                c.getInt(c.getColumnIndexOrThrow("show_in_widget")) != 0,
                c.getInt(c.getColumnIndexOrThrow("offset_minutes")));
    }

    static ContentValues values(ClockEntry entry) {
        // _id is left out, so an insert gets a new id and an update never changes a row's id.
        ContentValues values = new ContentValues();
        values.put("timezone", entry.timeZoneId);
        values.put("title", entry.title);
        values.put("description", entry.description);
        values.put("sort_order", entry.order);
        values.put("show_in_widget", entry.showInWidget ? 1 : 0);
        values.put("offset_minutes", entry.offset);
        return values;
    }

    public static void insertClock(SQLiteDatabase db, ClockEntry entry) {
        db.insert("clocks", null, values(entry));
    }

    public static void updateClock(SQLiteDatabase db, ClockEntry entry) {
        // The row is chosen by entry.id; an id with no row updates nothing.
        db.update("clocks", values(entry), "_id = ?", new String[] { Integer.toString(entry.id) });
    }

    public static void deleteClock(SQLiteDatabase db, int id) {
        db.delete("clocks", "_id = ?", new String[] { Integer.toString(id) });
    }

    /**
     * Tells every widget provider and the notification receiver that the clocks changed.
     */
    public static void notifyClocksChanged(Context context) {
        // The action is limited to this app's package.
        ResourceLoader.sendUpdateBroadcast(context, "app.worldClock.DATABASE_UPDATE");
    }
}
