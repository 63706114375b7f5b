/*
 * Exercises the two persistent clock notifications. Clocks are stored through TestClocks and the
 * two notification preferences are switched on or off. Then either a DATABASE_UPDATE broadcast to
 * this package or a direct updateNotifications call makes NotificationClock post or remove
 * notification 2001 on the "Digital Clock" channel and 2002 on the "Analog Clock" channel. Each
 * notification's RemoteViews is inflated into a throwaway FrameLayout, so its rows can be read
 * like ordinary views. The permission test checks that POST_NOTIFICATIONS is requested, with code
 * 1001, only when a notification preference is on and the permission has not been granted.
 */
package tm.app.worldClock;

import static app.worldclock.widget.TestClocks.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextClock;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import app.worldclock.widget.TestClocks;
import prefs.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class NotificationClockTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The shadow of the system NotificationManager records every posted notification by id, and
     * returns null for an id that was never posted or was cancelled.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    private final SharedPreferences prefs = PreferencesUtils.getPreferences(context);
    /**
     * The keys are read from string resources so the tests write the same preferences that
     * NotificationClock reads.
     */
    private final String digital = context.getString(R.string.pref_display_notification_digital_clocks_key);
    private final String analog = context.getString(R.string.pref_display_notification_analog_clocks_key);

    @Before
    public void setUp() {
        // Runs before every test, ahead of any clock a test adds.
        TestClocks.reset(context);
    }

    private View show(int id) {
        // Only valid once notification id has been posted; otherwise getNotification returns null
        // and this throws. apply() inflates the remote layout against a new parent.
        return notifications.getNotification(id).contentView.apply(context, new FrameLayout(context));
    }

    private void broadcast() {
        // setPackage makes the broadcast explicit to this app, and idling the main looper lets the
        // receiver run before anything is asserted.
        context.sendBroadcast(new Intent("app.worldClock.DATABASE_UPDATE").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothNotificationsListTheShownClocksUntilTheirPreferenceIsOff() {
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 1, true, 0);
        TestClocks.add(context, "Europe/Paris", "Paris", 2, true, 0);
        // London is added with false as the fourth argument and is left out, so only two rows are
        // filled and the third title row is hidden.
        TestClocks.add(context, "Europe/London", "London", 3, false, 0);
        prefs.edit().putBoolean(digital, true).putBoolean(analog, true).apply();
        broadcast();

        Notification notification = notifications.getNotification(2001);
        assertEquals("Digital Clock", notification.getChannelId());
        // The ongoing flag is required, and it keeps the clock notification from being swiped
        // away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View view = show(2001);
        assertEquals("Tokyo", text(view, R.id.list_item_title));
        assertEquals("Paris", text(view, R.id.list_item_title_1));
        // Each row's TextClock carries its own clock's zone, so the row shows that zone's time.
        assertEquals("Europe/Paris", ((TextClock) view.findViewById(R.id.list_item_clock_1)).getTimeZone());
        assertEquals(View.GONE, view.findViewById(R.id.list_item_title_2).getVisibility());

        assertEquals("Analog Clock", notifications.getNotification(2002).getChannelId());
        view = show(2002);
        assertEquals("Paris", text(view, R.id.list_item_title_1));
        // In the analog notification, the second row's analog clock is shown and the unused third
        // one is hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.list_item_analog_1).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.list_item_analog_2).getVisibility());

        // a tap opens the main screen
        view.findViewById(R.id.notification_layout).performClick();
        // The click fires the layout's pending intent, which Robolectric records as an activity
        // started from the application context.
        assertEquals(WorldClockActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());

        prefs.edit().putBoolean(digital, false).putBoolean(analog, false).apply();
        broadcast();
        // With both preferences off, the same broadcast cancels both notifications, so the shadow
        // returns null for both ids.
        assertNull(notifications.getNotification(2001));
        assertNull(notifications.getNotification(2002));
    }

    @Test
    public void noClocksOrAnOffsetShowAMessageInstead() {
        prefs.edit().putBoolean(digital, true).putBoolean(analog, true).apply();
        // updateNotifications is called directly, with no broadcast. With no clocks stored, each
        // notification's first title shows the "no clocks" message.
        NotificationClock.updateNotifications(context);
        assertEquals(context.getString(R.string.no_clocks_defined), text(show(2001), R.id.list_item_title));
        assertEquals(context.getString(R.string.no_clocks_defined), text(show(2002), R.id.list_item_title));

        // The last argument, 15, gives the clock its own offset. The notifications then show the
        // "not supported with manual offset" message and hide the clock views.
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 1, true, 15);
        NotificationClock.updateNotifications(context);
        View view = show(2001);
        assertEquals(context.getString(R.string.not_supported_with_manual_offset), text(view, R.id.list_item_title));
        assertEquals(View.GONE, view.findViewById(R.id.center).getVisibility());
        assertEquals(View.GONE, show(2002).findViewById(R.id.list_item_analog).getVisibility());
    }

    @Test
    public void thePermissionIsAskedOnlyWhenANotificationIsOnAndItIsNotGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String permission = "android.permission.POST_NOTIFICATIONS";
        // In a fresh state both notification preferences are off, so no permission is requested.
        NotificationClock.requestNotificationPermission(activity, false);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        prefs.edit().putBoolean(analog, true).apply();
        NotificationClock.requestNotificationPermission(activity, false);
        // Turning on just one notification, here the analog one, is enough to trigger the request.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A new activity is built so that the first activity's recorded request cannot satisfy the
        // final null check.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Once the permission is granted, no request is made even though a preference is on.
        shadowOf(context).grantPermissions(permission);
        NotificationClock.requestNotificationPermission(activity, false);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
