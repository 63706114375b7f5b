package tm.app.worldClock;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import compat.ReceiverCompat;

import helper.ResourceLoader;

import java.util.concurrent.TimeUnit;

import remoteconfig.RemoteConfigDefaults;

import prefs.PreferencesUtils;

/**
 * Application class to initialize some things when the app gets started.
 */
public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        // Preload the AsyncTask class
        try {
            // Loads the class by name early. Any failure, including a missing class, is ignored.
            String className = "android.os.AsyncTask";
            Class.forName(className);
        }
        catch (Throwable th) {
        }

        // Loads the NotificationClock class
        int notificationFlags = NotificationClock.defaultFlags;
        // Create the channels if the API level is 26 or higher
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            String name1 = getString(R.string.notification_channel_digital_clock);
            NotificationChannel channel1 = ReceiverCompat.digitalClockChannel(name1);
            NotificationChannel channel;

            notificationManager.createNotificationChannel(channel1);

            // The analog channel is created only from API 31, the same level at which
            // NotificationClock builds the analog notification.
            if (Build.VERSION.SDK_INT >= 31) {
                String name = getString(R.string.notification_channel_analog_clock);
                channel = ReceiverCompat.analogClockChannel(name);
                notificationManager.createNotificationChannel(channel);
            }

        }
        NotificationClock.updateNotifications(getApplicationContext());

        workSetup:
        if (Build.VERSION.SDK_INT >= 26) {
            WorkManager workManager = null;
            // If the first lookup throws IllegalStateException, the manager is set up with a new
            // configuration and looked up again. A second failure skips only the periodic work,
            // and the rest of onCreate still runs.
            try {
                workManager = WorkManager.getInstance(getApplicationContext());
            }
            catch (IllegalStateException e) {
                Configuration workConfiguration = new Configuration.Builder().build();
                WorkManager.initialize(getApplicationContext(), workConfiguration);
                try {
                    workManager = WorkManager.getInstance(getApplicationContext());
                }
                catch (IllegalStateException e1) {
                    break workSetup;
                }
            }

            // 15 minutes is 900000 ms, exactly the minimum WorkManager allows. No clamp changes it
            // and no warning is logged.
            long repeatIntervalInMinutes = 15L;

            /* Periodically try to revive all widgets */
            PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(
                    ReviveWidgetsWorker.class, repeatIntervalInMinutes, TimeUnit.MINUTES).build();
            // UPDATE keeps an already scheduled work under this name and updates its request.
            workManager.enqueueUniquePeriodicWork("WIDGETS_WORKER", ExistingPeriodicWorkPolicy.UPDATE,
                    periodicWorkRequest);
        }

        ResourceLoader.register(this,"app.worldClock.WIDGET_REFRESH");

        RemoteConfigDefaults.load(R.xml.remote_config_defaults, this, false);
        SharedPreferences preferences = PreferencesUtils.getPreferences(getApplicationContext());
        String key = getResources().getString(R.string.pref_widget_background_color_key);


        // Below API 31 the preference holds a color name. From 31 on it holds an int. Reading it
        // as the wrong type throws ClassCastException, which starts the reset or conversion.
        if (Build.VERSION.SDK_INT < 31) {
            try {
                // Read only to test the stored type. The value itself is not used.
                String s = preferences.getString(key, "");
            } catch (ClassCastException e) {
                /*
                 * The stored value is not a color name,
                 * so it is reset to the default one.
                 */
                preferences.edit().putString(key, "Blue").apply();
            }
        }
        else {
            try {
                int i = preferences.getInt(key, 0);
            } catch (ClassCastException e) {
                /*
                 * The stored value is still a color name,
                 * so it is converted to a color value.
                 */
                String colorName = preferences.getString(key, "Blue");
                int v;
                // Any name other than Transparent, Red, Black or Green, Blue included, takes the
                // default value.
                switch (colorName) {
                    case "Transparent":
                        v = 0;
                        break;
                    case "Red":
                        v = -1862336512;
                        break;
                    case "Black":
                        v = -1879048192;
                        break;
                    case "Green":
                        v = -1878982912;
                        break;
                    default:
                        v = -1879047937;
                        break;
                }
                preferences.edit().putInt(key, v).apply();
            }
        }
    }
}
