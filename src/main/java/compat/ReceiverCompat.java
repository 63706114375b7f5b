/*
 * Creates the two low-importance clock notification channels with fixed ids and caller-given
 * names. It also registers receivers marked not exported.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * The clock notification channels (API 26+) and receiver registration for API 33+.
 */
public class ReceiverCompat {
    public static NotificationChannel digitalClockChannel(String name) {
        return new NotificationChannel("Digital Clock", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel analogClockChannel(String name) {
        return new NotificationChannel("Analog Clock", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; ResourceLoader calls this only
        // from API 33.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
