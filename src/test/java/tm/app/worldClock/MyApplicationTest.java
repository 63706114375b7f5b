/*
 * Checks the application's start-up work. onCreate creates the two notification channels, enqueues
 * the unique periodic widget worker with a 15-minute interval, and registers a receiver for the
 * widget refresh action. Running onCreate a second time, after a colour name has been stored,
 * checks that the name is converted to an int. It also checks that the unique work still has a
 * single entry and is not enqueued twice.
 */
package tm.app.worldClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.SharedPreferences;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import prefs.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateMakesChannelsSchedulesTheWorkerAndConvertsTheColour() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // WorkManager is a JVM-wide singleton that an earlier test's application may have made, with a
        // run of the worker left in flight: it is dropped so that this application's start makes its own.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        app.onCreate();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("Digital Clock"));
        assertNotNull(manager.getNotificationChannel("Analog Clock"));

        // getWorkInfosForUniqueWork returns a future, and get() blocks until WorkManager has
        // answered the query.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WIDGETS_WORKER").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
        // The receiver is registered at run time rather than in the manifest, so it shows up among
        // the application shadow's registered receivers.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction("app.worldClock.WIDGET_REFRESH")));

        // From API 31 a colour name left by an older version becomes its int.
        SharedPreferences prefs = PreferencesUtils.getPreferences(app);
        String key = app.getString(R.string.pref_widget_background_color_key);
        // commit writes synchronously, so the string is in place before the second onCreate reads
        // it.
        prefs.edit().putString(key, "Red").commit();
        app.onCreate();
        // getInt only succeeds if the key now holds an int; while it still held the string "Red",
        // SharedPreferences would throw ClassCastException here.
        assertEquals(0x90FF0000, prefs.getInt(key, 0));
        // A second start must not add another run of the unique work, so exactly one entry
        // remains.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("WIDGETS_WORKER").get().size());
    }
}
