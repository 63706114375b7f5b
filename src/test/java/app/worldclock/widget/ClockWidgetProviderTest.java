/*
 * Drives the world clock widget providers under Robolectric and checks what they do. Widgets are
 * placed through the shadow AppWidgetManager, and TestClocks.settle waits for the first refresh
 * tick. The assertions then read the inflated views, the refresh thread registry and the receivers
 * registered on the application. Every test starts from TestClocks.reset plus one stored Tokyo
 * clock, so static provider state left by an earlier test in the same JVM cannot leak in. The
 * tests cover the background color per API level, how screen broadcasts change the refresh
 * interval, receiver bookkeeping across fresh provider objects, and the redraw after a clock edit.
 */
package app.worldclock.widget;

import static app.worldclock.widget.TestClocks.assertTime;
import static app.worldclock.widget.TestClocks.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import data.ClockDatabaseHelper;
import data.ClockRepository;
import prefs.PreferencesUtils;
import tm.app.worldClock.R;
import tm.app.worldClock.WorldClockWidget;
import tm.app.worldClock.WorldClockWidgetResizable;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    private final SharedPreferences prefs = PreferencesUtils.getPreferences(context);
    /**
     * The same preference key is written first with an int and later with a color name, and the
     * test expects a color to come out of both forms.
     */
    private final String background = context.getString(R.string.pref_widget_background_color_key);

    @Before
    public void setUp() {
        TestClocks.reset(context);
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 1, true, 0);
    }

    @Test
    public void backgroundIsATintFromApi31AndABorderDrawableBelow() throws Exception {
        // With the runner's default SDK, the stored int is expected back unchanged as the
        // background tint of widget_layout.
        prefs.edit().putInt(background, 0x90FF0000).apply();
        int id = widgets.createWidget(WorldClockWidget.class, R.layout.widget_4x1);
        TestClocks.settle(context);
        View root = widgets.getViewFor(id).findViewById(R.id.widget_layout);
        assertEquals(0x90FF0000, root.getBackgroundTintList().getDefaultColor());

        // Overwrites the int with a color name under the same key; the border drawable built below
        // is expected to carry 0x9000A000 for "Green".
        prefs.edit().putString(background, "Green").apply();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_4x1);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 30 only around applyBackground and is restored in finally, so later
        // code in this JVM sees the real level even if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            ClockWidgetProvider.applyBackground(context, prefs, views);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Applying the RemoteViews inflates widget_4x1 into a throwaway parent, so the background
        // set through the remote actions can be read back as a GradientDrawable.
        root = views.apply(context, new FrameLayout(context));
        assertEquals(0x9000A000, ((GradientDrawable) root.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void screenOffPausesTheRefreshThreadScreenOnResumesItAndDisablingStopsIt() throws Exception {
        widgets.createWidget(WorldClockWidget.class, R.layout.widget_4x1);
        TestClocks.settle(context);
        String action = "tm.app.worldClock.WorldClockWidget.UPDATE";
        // The thread is found in the registry under the provider's update action; it starts at
        // 60000 ms, one refresh a minute.
        WidgetRefreshThread thread = (WidgetRefreshThread) RefreshThreadRegistry.instance.threads.get(action);
        assertEquals(60000L, thread.intervalMillis);

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered through the main looper, so it is idled after each send before
        // the interval is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(864000000L, thread.intervalMillis);
        // A time tick while the screen is off must leave the long interval in place.
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(864000000L, thread.intervalMillis);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000L, thread.intervalMillis);

        // A brand-new provider object receiving DISABLED must still stop the shared thread and
        // drop it from the registry, because the registry is reached through a static instance
        // rather than through the provider object.
        new WorldClockWidget().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertTrue(thread.stopped);
        assertFalse(RefreshThreadRegistry.instance.threads.containsKey(action));
    }

    @Test
    public void aWidgetUpdateOnAFreshProviderKeepsTheRegisteredReceiverAndDisablingDropsIt() throws Exception {
        widgets.createWidget(WorldClockWidget.class, R.layout.widget_4x1);
        TestClocks.settle(context);
        long registered = clockReceivers();
        // Two UPDATEs on new provider objects must not register a second receiver, so the
        // registered flag has to live outside the instance.
        new WorldClockWidget().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        new WorldClockWidget().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        assertEquals(registered, clockReceivers());
        new WorldClockWidget().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        // DISABLED unregisters exactly one receiver.
        assertEquals(registered - 1, clockReceivers());
    }

    @Test
    public void aClockEditRedrawsAWidgetPlacedAfterTheProviderRegisteredItself() throws Exception {
        // Sends a change notification before any widget exists; the widget placed afterwards must
        // still be redrawn by the later notification.
        ClockDatabaseHelper.notifyClocksChanged(context);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric enables on the first placed widget only, so the resizable one gets just an update
        widgets.createWidget(WorldClockWidget.class, R.layout.widget_4x1);
        int id = widgets.createWidget(WorldClockWidgetResizable.class, R.layout.widget_resizable);
        TestClocks.settle(context);
        ClockEntry tokyo = ClockRepository.loadClocks(context).get(0);
        // Shifts the stored clock by 30 minutes directly in the database, so only the notification
        // can make the widget show it.
        tokyo.offset = 30;
        ClockDatabaseHelper helper = new ClockDatabaseHelper(context, 19);
        ClockDatabaseHelper.updateClock(helper.database, tokyo);
        ClockRepository.close(helper);
        // Taken before notifying, so assertTime accepts either the minute at this moment or the
        // one after the redraw.
        long before = System.currentTimeMillis();
        ClockDatabaseHelper.notifyClocksChanged(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertTime("Asia/Tokyo", 30, before, text(widgets.getViewFor(id), R.id.list_item_time));
    }

    /**
     * Counts only receivers that are WorldClockWidget objects, so receivers of the other widget
     * classes do not change the number.
     */
    private long clockReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof WorldClockWidget).count();
    }
}
