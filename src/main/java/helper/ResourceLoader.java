/*
 * Turns database changes into widget refreshes. sendUpdateBroadcast sends an action to this app
 * only, and the receiver installed by register fans it out as APPWIDGET_UPDATE. Each provider in
 * PROVIDERS that has widgets on screen gets its own update. register must run before a broadcast
 * for that broadcast to be relayed. loadMap separately reads tab-separated asset files into a map,
 * using closeQuietly for its reader.
 */
package helper;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import compat.ReceiverCompat;
import tm.app.worldClock.WorldClockWidget;
import tm.app.worldClock.WorldClockWidget1x1;
import tm.app.worldClock.WorldClockWidget2x1;
import tm.app.worldClock.WorldClockWidgetResizable;
import tm.app.worldClock.WorldClockWidgetResizable2Col;

/**
 * The app's broadcasts to its widgets, and its tab-separated asset maps.
 */
public class ResourceLoader {
    /**
     * Every widget provider the relay updates; a new provider must be added here to be refreshed.
     */
    static final Class[] PROVIDERS = { WorldClockWidget.class, WorldClockWidget1x1.class, WorldClockWidget2x1.class,
            WorldClockWidgetResizable.class, WorldClockWidgetResizable2Col.class };

    /**
     * Registers a receiver for the action that sends APPWIDGET_UPDATE to every provider that has
     * placed widgets, with their ids.
     */
    public static void register(Application application, String action) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                for (Class provider : PROVIDERS) {
                    int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
                    // Providers with no placed widgets are skipped, so no empty update is sent.
                    if (ids.length == 0) {
                        continue;
                    }
                    Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    // setClass makes the update explicit, so only that provider receives it, with
                    // its own ids.
                    update.setClass(context, provider);
                    update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                    context.sendBroadcast(update);
                }
            }
        };
        IntentFilter filter = new IntentFilter(action);
        // From API 33 the export flag can be passed, and the compat call marks the receiver not
        // exported.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiver(application, receiver, filter);
        } else {
            application.registerReceiver(receiver, filter);
        }
    }

    /**
     * Sends the action to this app's receivers only, which lets it reach manifest receivers.
     */
    public static void sendUpdateBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Reads "key TAB value" lines of an asset; extra columns are ignored.
     */
    public static HashMap<String, String> loadMap(Context context, String asset) {
        HashMap<String, String> map = new HashMap<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // "a\tb\tc" maps a to b; a line with no tab, or "k\t" (split drops the trailing
                // empty part), has one element and is skipped.
                String[] values = line.split("\t");
                if (values.length >= 2) {
                    map.put(values[0], values[1]);
                }
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(reader);
        }
        return map;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
