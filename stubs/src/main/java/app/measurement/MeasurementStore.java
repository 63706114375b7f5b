// Stand-in for the measurement SDK's local database (not served).
package app.measurement;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementStore extends MeasurementComponent {
    private final ProtoUtils protoUtils;
    private SQLiteDatabase database;

    public MeasurementStore(MeasurementHost host, ProtoUtils protoUtils) {
        super(host);
        this.protoUtils = protoUtils;
    }

    public ProtoUtils protoUtils() {
        return protoUtils;
    }

    public LogFormatter formatter() {
        return host.names;
    }

    public synchronized SQLiteDatabase database() {
        if (database == null) {
            database = host.context.openOrCreateDatabase("google_app_measurement.db", 0, null);
            // Only this table exists here; the SDK's database also stores events and user
            // attributes.
            database.execSQL("CREATE TABLE IF NOT EXISTS default_event_params"
                    + " (app_id TEXT NOT NULL PRIMARY KEY, parameters BLOB NOT NULL)");
        }
        return database;
    }
}
