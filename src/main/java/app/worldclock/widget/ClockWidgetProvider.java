/*
 * Shared base for the app-widget providers: it keeps the widgets drawn and decides how often they
 * are redrawn. Broadcasts arrive on fresh instances, so state is held partly in statics (the
 * clock-list cache and the registered receiver for each class) and partly behind abstract getters
 * and setters that the subclass keeps. scheduleRefresh picks an interval and gives it to the
 * WidgetRefreshThread for this tick action, taken from RefreshThreadRegistry. That thread's tick
 * broadcast comes back through onReceive into updateWidgets, which builds one RemoteViews with
 * buildViews and sends it to every placed widget. onDisabled removes both the receiver and the
 * thread.
 */
package app.worldclock.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import common.StringUtils;
import compat.ReceiverCompat;
import data.ClockRepository;
import prefs.PreferencesUtils;
import remote.RemoteViewsHelper;
import tm.app.worldClock.R;
import tm.app.worldClock.WorldClockPreferencesActivity;

public abstract class ClockWidgetProvider extends AppWidgetProvider {
    /**
     * The widget clocks, shared by every provider class. A null value means reload on next use;
     * the database-update broadcast relies on this.
     */
    public static ArrayList clockEntries;
    // The instance registered for each provider class; broadcasts arrive on fresh instances.
    public static final HashMap registeredReceivers = new HashMap();
    /**
     * Instance field used by the 500 ms throttle in updateWidgets.
     */
    public long lastUpdateTime = 0;

    public abstract RemoteViews buildViews(Context context);

    public abstract long getRefreshInterval();

    public abstract AppWidgetManager getWidgetManager();

    public abstract boolean isReceiverRegistered();

    public abstract String getTickAction();

    public abstract void resetRotation();

    public abstract void setRefreshInterval(long refreshInterval);

    public abstract void setWidgetManager(AppWidgetManager appWidgetManager);

    public abstract void setReceiverRegistered(boolean isReceiverRegistered);

    /**
     * Uses 60 s when all clocks fit, and resets the rotation in that case; otherwise it uses the
     * cycle interval from preferences so the clocks rotate. The stored interval is first set to
     * zero so that it is worked out again on each call.
     */
    public final void scheduleRefresh(Context context) {
        int integer;
        long refreshInterval;
        setRefreshInterval(0L);
        long refreshInterval2 = getRefreshInterval();
        if (refreshInterval2 <= 0) {
            if (clockEntries == null) {
                clockEntries = loadClocks(context);
            }
            ArrayList arrayList = clockEntries;
            // A null list also takes the cycling path.
            if (arrayList == null || arrayList.size() > getMaxClocks()) {
                NumberFormat integerInstance = NumberFormat.getIntegerInstance(Locale.US);
                integerInstance.setGroupingUsed(false);
                // Parsed with a US integer format without grouping, so "3000" gives 3000 in any
                // locale. Parsing reads a leading number, so "3000ms" also gives 3000, while text
                // with no leading number throws ParseException and falls back to 5000.
                String string = context.getSharedPreferences(PreferencesUtils.getPreferencesName(context), 0).getString(context.getString(R.string.pref_widget_cycle_interval_key), "5000");
                try {
                    Number parse = integerInstance.parse(string);
                    Objects.requireNonNull(parse);
                    integer = parse.intValue();
                } catch (ParseException unused) {
                    integer = 5000;
                }
                setRefreshInterval(integer);
            } else {
                setRefreshInterval(60000L);
                resetRotation();
            }
            refreshInterval = getRefreshInterval();
        } else {
            refreshInterval = refreshInterval2;
        }
        RefreshThreadRegistry refreshThreadRegistry = RefreshThreadRegistry.instance;
        String tickAction = getTickAction();
        WidgetRefreshThread orStartThread = refreshThreadRegistry.getOrStartThread(context, getClass(), tickAction);
        // Uses the same lock the thread holds while reading its interval. If the interval has not
        // changed, it returns without waking the thread. If it has changed, the interrupt cuts the
        // current sleep short so the next wait is worked out from the new value.
        synchronized (orStartThread) {
            if (orStartThread.intervalMillis == refreshInterval) {
                return;
            }
            orStartThread.intervalMillis = refreshInterval;
        }
        orStartThread.interrupt();
    }

    /**
     * Pushes a new view to every placed widget of this provider class. The manager is fetched only
     * when needed and kept through setWidgetManager. A null context or a failing getInstance
     * leaves it null, and the call then logs and returns.
     */
    public final void updateWidgets(Context context, boolean force) {
        int[] iArr;
        AppWidgetManager widgetManager = getWidgetManager();
        if (widgetManager == null) {
            fetch: {
                if (context == null) {
                    break fetch;
                }
                AppWidgetManager instance;
                try {
                    instance = AppWidgetManager.getInstance(context);
                } catch (Throwable unused) {
                    break fetch;
                }
                setWidgetManager(instance);
                widgetManager = getWidgetManager();
            }
        }
        if (widgetManager == null) {
            Log.w("d", "AppWidgetManager is NULL");
            return;
        }
        try {
            iArr = widgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        } catch (RuntimeException unused2) {
            iArr = null;
        }
        if (iArr == null) {
            Log.w("d", "Widgets list is NULL");
            return;
        }
        int length = iArr.length;
        // When no widgets are placed, nothing is built.
        if (length != 0) {
            // Unforced updates arriving within 500 ms of the previous one are skipped
            if (!force) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - this.lastUpdateTime < 500) {
                    Log.d("d", "Frequent update ignored");
                    // The timestamp moves forward even when an update is skipped. So with calls at
                    // 0, 300 and 600 ms only the first one draws, since 300 − 0 and 600 − 300 are
                    // both under 500. Forced updates skip this check and leave the timestamp
                    // alone.
                    this.lastUpdateTime = currentTimeMillis;
                    return;
                }
                this.lastUpdateTime = currentTimeMillis;
            }
            // Built once, and the same object is sent to every widget id. If one id fails, the
            // error is logged and the other ids are still updated.
            RemoteViews buildViews = buildViews(context);
            for (int i = 0; i < length; i++) {
                try {
                    widgetManager.updateAppWidget(iArr[i], buildViews);
                } catch (RuntimeException e) {
                    Log.e("d", "Failed to update widget", e);
                }
            }
        }
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("d", "onEnabled");
        // Runs when the first widget of this provider is placed: it adds the receivers and starts
        // the refresh schedule.
        registerReceivers(context);
        scheduleRefresh(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            // super.onReceive first runs the standard provider callbacks such as onUpdate and
            // onDisabled. A NullPointerException there ends handling of this broadcast.
            super.onReceive(context, intent);
        } catch (NullPointerException unused) {
            return;
        }
        // The registered flag is false after the process restarts, so receivers, refresh and views
        // are restored first. After onDisabled it is false on purpose, so nothing is restored then.
        if (!isReceiverRegistered() && !"android.appwidget.action.APPWIDGET_DISABLED".equals(intent.getAction())) {
            Log.d("d", "Re-registering broadcasts");
            registerReceivers(context);
            scheduleRefresh(context);
            updateWidgets(context, true);
        }
        // The refresh thread's own tick only redraws; the system minute tick only rechecks the
        // interval, and only while the screen is on, so the screen-off pause stays.
        if (getTickAction().equals(intent.getAction())) {
            updateWidgets(context, false);
        } else if ("android.intent.action.TIME_TICK".equals(intent.getAction())) {
            if (((PowerManager) context.getSystemService("power")).isInteractive()) {
                scheduleRefresh(context);
            }
        } else {
            // Drops the cached list so buildViews reloads it. Only when widgets are placed does it
            // fall through to the rescheduling and forced update at the end. Rescheduling is
            // needed because the new clock count may now be above or below getMaxClocks.
            if ("app.worldClock.DATABASE_UPDATE".equals(intent.getAction())) {
                int[] iArr = null;
                clockEntries = null;
                AppWidgetManager widgetManager = getWidgetManager();
                if (widgetManager == null) {
                    fetch: {
                        AppWidgetManager instance;
                        try {
                            instance = AppWidgetManager.getInstance(context);
                        } catch (Throwable unused3) {
                            break fetch;
                        }
                        setWidgetManager(instance);
                        widgetManager = getWidgetManager();
                    }
                }
                if (widgetManager != null) {
                    try {
                        iArr = widgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
                    } catch (RuntimeException unused4) {
                    }
                }
                // Nothing to refresh when no widget of this provider is placed
                if (iArr == null || iArr.length <= 0) {
                    return;
                }
            } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                // Replaces the ten-day pause with the normal interval, then asks for a throttled
                // redraw.
                scheduleRefresh(context);
                updateWidgets(context, false);
                return;
            } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                // A ten-day interval effectively pauses refreshing while the screen is off
                RefreshThreadRegistry refreshThreadRegistry = RefreshThreadRegistry.instance;
                String tickAction = getTickAction();
                WidgetRefreshThread orStartThread = refreshThreadRegistry.getOrStartThread(context, getClass(), tickAction);
                synchronized (orStartThread) {
                    if (orStartThread.intervalMillis == 864000000L) {
                        return;
                    }
                    orStartThread.intervalMillis = 864000000L;
                }
                orStartThread.interrupt();
                return;
            } else if (!"android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())) {
                // Any other action ends here.
                return;
            } else {
                // Registers only when no receiver of this class is registered, so a fresh instance
                // never adds a second one; a registered one is left as it is, and as the providers'
                // state is static it keeps doing the work.
                if (!registeredReceivers.containsKey(getClass())) {
                    registerReceivers(context);
                }
            }
            // Reached for database updates when widgets are placed, and for APPWIDGET_UPDATE.
            // super.onReceive has already passed APPWIDGET_UPDATE to onUpdate, so scheduling and a
            // forced update run a second time in that case.
            scheduleRefresh(context);
            updateWidgets(context, true);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        super.onUpdate(context, appWidgetManager, iArr);
        Log.d("d", "onUpdate");
        // Keeps the manager that the system passes in, so updateWidgets does not need to fetch
        // one.
        setWidgetManager(appWidgetManager);
        scheduleRefresh(context);
        updateWidgets(context, true);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d("d", "onDisabled");
        // Unregisters the instance stored in registeredReceivers rather than this one, because the
        // stored one is what the application context holds.
        if (isReceiverRegistered()) {
            setReceiverRegistered(false);
            try {
                context.getApplicationContext().unregisterReceiver((BroadcastReceiver) registeredReceivers.remove(getClass()));
            } catch (Throwable unused) {
            }
        }
        RefreshThreadRegistry refreshThreadRegistry = RefreshThreadRegistry.instance;
        String tickAction = getTickAction();
        HashMap hashMap = refreshThreadRegistry.threads;
        // The thread is removed under the registry's lock, so getOrStartThread cannot hand it out
        // again. Then the stopped flag and the interrupt end its loop.
        synchronized (hashMap) {
            WidgetRefreshThread widgetRefreshThread = (WidgetRefreshThread) refreshThreadRegistry.threads.remove(tickAction);
            if (widgetRefreshThread != null) {
                widgetRefreshThread.stopped = true;
                widgetRefreshThread.interrupt();
            }
        }
    }

    public abstract int getMaxClocks();

    /**
     * Registers with the application context so the receiver outlives the broadcast that created
     * this instance. It is stored per class so that onDisabled can unregister it and
     * APPWIDGET_UPDATE does not add a second one.
     */
    public final void registerReceivers(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.addAction("android.intent.action.TIME_TICK");
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.registerReceiver(context.getApplicationContext(), this, intentFilter);
            } else {
                context.getApplicationContext().registerReceiver(this, intentFilter);
            }
            registeredReceivers.put(getClass(), this);
        } catch (Throwable unused) {
            new IntentFilter().addAction("android.intent.action.TIME_TICK");
        }
        setReceiverRegistered(true);
    }

    /**
     * Below API 31, maps a stored colour name to a border drawable. "Transparent" leaves 0, which
     * removes the background, and any unknown name falls back to blue. If the key holds a
     * non-string, the ClassCastException handler writes "Blue" back and this call also uses blue.
     * From API 31, a white rounded border is tinted with a stored int colour, and a non-int value
     * is repaired the same way with the default.
     */
    public static void applyBackground(Context context, SharedPreferences sharedPreferences, RemoteViews remoteViews) {
        String colorName = "Blue";
        int color;
        if (Build.VERSION.SDK_INT < 31) {
            int i = 0;
            try {
                colorName = sharedPreferences.getString(StringUtils.getString(context, R.string.pref_widget_background_color_key), "Blue");
            } catch (ClassCastException unused) {
                sharedPreferences.edit().putString(StringUtils.getString(context, R.string.pref_widget_background_color_key), "Blue").apply();
            }
            switch (colorName) {
                case "Transparent":
                    break;
                case "Red":
                    i = R.drawable.border_red;
                    break;
                case "Black":
                    i = R.drawable.border_black;
                    break;
                case "Green":
                    i = R.drawable.border_green;
                    break;
                default:
                    i = R.drawable.border_blue;
                    break;
            }
            remoteViews.setInt(R.id.widget_layout, "setBackgroundResource", i);
            return;
        }
        remoteViews.setInt(R.id.widget_layout, "setBackgroundResource", R.drawable.widget_border_white_rounded_15);
        color = -1879047937;
        try {
            color = sharedPreferences.getInt(StringUtils.getString(context, R.string.pref_widget_background_color_key), -1879047937);
        } catch (ClassCastException unused2) {
            sharedPreferences.edit().putInt(StringUtils.getString(context, R.string.pref_widget_background_color_key), -1879047937).apply();
        }
        RemoteViewsHelper.setBackgroundTintList(remoteViews, ColorStateList.valueOf(color));
        remoteViews.setViewVisibility(R.id.widget_layout, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.widget_layout, View.VISIBLE);
    }

    public static ArrayList loadClocks(Context context) {
        ArrayList clocks = ClockRepository.loadClocks(context);
        // Walks backwards so a removal does not shift entries not yet checked. Going forward,
        // removing index 1 of 3 would skip the old index 2.
        for (int size = clocks.size() - 1; size >= 0; size--) {
            if (!((ClockEntry) clocks.get(size)).showInWidget) {
                clocks.remove(size);
            }
        }
        return clocks;
    }

    public static boolean hasDisplayFlags(Context context, ArrayList arrayList, SharedPreferences sharedPreferences) {
        // Same test that buildViews applies inline: true if the global offset or any clock's
        // offset is non-zero.
        boolean hasFlags = WorldClockPreferencesActivity.getGlobalOffset(context, sharedPreferences) != 0;
        for (int i = 0; i < arrayList.size(); i++) {
            if (((ClockEntry) arrayList.get(i)).offset != 0) {
                hasFlags = true;
            }
        }
        return hasFlags;
    }
}
