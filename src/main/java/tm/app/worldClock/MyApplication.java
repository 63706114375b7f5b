package tm.app.worldClock;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.fragment.app.u2cd;

import compat.ReceiverCompat;

import c2.u2ce;

import e4.u2bc;

import refresh.ResourceLoader;

import java.util.concurrent.TimeUnit;

import remoteconfig.RemoteConfigDefaults;

import t1.b_2;
import t1.c_2;
import t1.e_2;
import t1.f_2;
import t1.u2ba;
import t1.u2d0;

import prefs.PreferencesUtils;

import u1.h_2;
import u1.j_2;
import u1.u2cc;

/**
 * Application class to initialize some things when the app gets started.
 */
public class MyApplication extends Application implements u2ba {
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

            ReceiverCompat.prepare();
            String name1 = getString(R.string.notification_channel_digital_clock);
            NotificationChannel channel1 = ReceiverCompat.digitalClockChannel(name1);
            NotificationChannel channel;

            notificationManager.createNotificationChannel(channel1);

            // The analog channel is created only from API 31, the same level at which
            // NotificationClock builds the analog notification.
            if (Build.VERSION.SDK_INT >= 31) {
                ReceiverCompat.prepare();
                String name = getString(R.string.notification_channel_analog_clock);
                channel = ReceiverCompat.analogClockChannel(name);
                notificationManager.createNotificationChannel(channel);
            }

        }
        NotificationClock.updateNotifications(getApplicationContext());

        workSetup:
        if (Build.VERSION.SDK_INT >= 26) {
            h_2 workManager = null;
            // If the first lookup throws IllegalStateException, the manager is set up with a new
            // configuration and looked up again. A second failure skips only the periodic work,
            // and the rest of onCreate still runs.
            try {
                workManager = h_2.ˎ(getApplicationContext());
            }
            catch (IllegalStateException e) {
                e_2 workerFactory = new e_2();
                t1.u2bb workConfiguration = new t1.u2bb(workerFactory);
                h_2.ˏ(getApplicationContext(), workConfiguration);
                try {
                    workManager = h_2.ˎ(getApplicationContext());
                }
                catch (IllegalStateException e1) {
                    break workSetup;
                }
            }

            // 15 minutes is 900000 ms, exactly the minimum checked below. No clamp changes it and
            // no warning is logged.
            long repeatIntervalInMinutes = 15L;

            /* Periodically try to revive all widgets */
            e4.u2ba.ˆ(TimeUnit.MINUTES, "repeatIntervalTimeUnit");
            f_2 workRequestBuilder = new b_2(ReviveWidgetsWorker.class);
            u2ce workSpec = workRequestBuilder.ʻ;
            long millis = TimeUnit.MINUTES.toMillis(repeatIntervalInMinutes);
            workSpec.getClass();
            String tag = u2ce.ˣ;
            if (millis < 900000L) {
                u2d0.ʽ().ˀ(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
            }
            // Both values are raised to at least 900000 ms. The second one becomes the flex
            // duration.
            long intervalDuration = millis < 900000L ? 900000L : millis;
            long intervalDuration2 = millis < 900000L ? 900000L : millis;
            if (intervalDuration < 900000L) {
                u2d0.ʽ().ˀ(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
            }
            workSpec.ˁ = intervalDuration >= 900000L ? intervalDuration : 900000L;

            // The flex duration is the same as the repeat interval
            long flexDuration = intervalDuration2;
            if (flexDuration < 300000L) {
                u2d0.ʽ().ˀ(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
            }
            if (flexDuration > workSpec.ˁ) {
                u2d0.ʽ().ˀ(tag, "Flex duration greater than interval duration; Changed to " + intervalDuration);
            }
            workSpec.ˆ = u2bc.ˈ(flexDuration, 300000L, workSpec.ˁ);

            c_2 periodicWorkRequest = (c_2) workRequestBuilder.ʺ();
            e4.u2ba.ˆ(periodicWorkRequest, "workRequest");
            u2cc operation1 = new u2cc();
            u2cd p = new u2cd(periodicWorkRequest, workManager, "WIDGETS_WORKER", operation1, 1);
            ((f2.u2bc) workManager.ˠ).ʺ.execute(new j_2(workManager, operation1, p, periodicWorkRequest));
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
