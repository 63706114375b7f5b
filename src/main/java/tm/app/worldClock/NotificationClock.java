/*
 * Keeps two ongoing notifications in step with the stored clocks: a digital one on API 24 and up,
 * and an analog one on API 31 and up. For each one, updateNotifications reads its preference. When
 * the preference is on, it builds a RemoteViews from the clock list, fills one slot per clock and
 * posts it; when it is off, it cancels the notification by the same id. onReceive runs this
 * rebuild for any broadcast, and requestNotificationPermission asks for the Android 13
 * notification permission when a notification preference is on.
 */
package tm.app.worldClock;

import remote.RemoteViewsHelper;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import app.worldclock.widget.ClockWidgetProvider;
import app.worldclock.widget.ClockEntry;
import app.worldclock.widget.AnalogClockIds;
import app.worldclock.widget.DigitalClockIds;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import prefs.PreferencesUtils;

import common.StringUtils;

public class NotificationClock extends BroadcastReceiver {

    /**
     * Always 0. The application's onCreate reads it, which forces this class to load at start-up.
     */
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    /**
     * Does nothing below API 33, where posting notifications needs no runtime permission. With
     * bypassPref false, it asks only if at least one notification preference is on; with true, it
     * skips that check. The request is made only while the permission is not granted, and its
     * result reaches the activity's permission callback under request code 1001.
     */
    public static void requestNotificationPermission(Activity activity, boolean bypassPref) {
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }

        if (!bypassPref) {
            SharedPreferences prefs = activity.getSharedPreferences(PreferencesUtils.getPreferencesName(activity), 0);
            boolean enabled = prefs.getBoolean(activity.getString(R.string.pref_display_notification_digital_clocks_key), false);
            // enabled becomes true when either preference is true. The request below is made
            // only then.
            enabled |= prefs.getBoolean(activity.getString(R.string.pref_display_notification_analog_clocks_key), false);
            if (!enabled) {
                return;
            }
        }

        if (ContextCompat.checkSelfPermission(activity,"android.permission.POST_NOTIFICATIONS") !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[] { "android.permission.POST_NOTIFICATIONS" },
                    1001 );
        }
    }

    /**
     * The two notifications are handled independently, so on API 31 and up one call may post,
     * update or cancel both. Because each cancel sits in an else branch, turning a preference off
     * takes effect only on the next call.
     */
    public static void updateNotifications(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] clockIds;
            int[] titleIds;
            NotificationCompat.Builder builder;
            int[] clickIds;

            // These arrays are read by index up to 15 below, so each must hold at least 16 view
            // ids; clickIds is walked in full.
            titleIds = DigitalClockIds.titleIds;
            clickIds = DigitalClockIds.clickIds;
            clockIds = DigitalClockIds.clockIds;
            SharedPreferences prefs;
            RemoteViews collapsedNotificationView;
            // The same id is used for notify and cancel, so a repost replaces the earlier
            // notification and turning the preference off removes it.
            int NOTIFY_ID=2001;
            int layoutId = R.layout.notification_digital_clock_2_cols;

            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            boolean use24Hour;

            prefs = context.getSharedPreferences(PreferencesUtils.getPreferencesName(context), 0);
            boolean enabled = prefs.getBoolean(context.getString(R.string.pref_display_notification_digital_clocks_key), false);
            if (enabled) {

                String timeFormat;

                // When the preference was never written, the format defaults to 24-hour.
                use24Hour = prefs.getBoolean(
                        StringUtils.getString(context, R.string.pref_use_24hour_format_key), true);
                // Both format setters below get this one pattern, so the app preference, not the
                // system mode, decides the display: 14:05 in 24-hour mode, 2:05 PM otherwise.
                timeFormat = "HH:mm";
                if (!use24Hour) {
                    timeFormat = "h:mm a";
                }
                collapsedNotificationView = new RemoteViews(context.getPackageName(), layoutId);

                ArrayList<ClockEntry> clocks = ClockWidgetProvider.loadClocks(context);

                // With no clocks, the first slot's title shows a notice, its line limit is lifted
                // so the text can wrap, and the time views are hidden.
                if (clocks.size() == 0) {
                    collapsedNotificationView.setTextViewText(R.id.list_item_title,
                            StringUtils.getString(context, R.string.no_clocks_defined));
                    collapsedNotificationView.setInt(R.id.list_item_title, "setMaxLines",
                            99);
                    if (Build.VERSION.SDK_INT >= 31) {
                        collapsedNotificationView.setViewVisibility(R.id.center, View.GONE);
                    }
                    collapsedNotificationView.setViewVisibility(R.id.list_item_time,
                            View.GONE);
                    collapsedNotificationView.setViewVisibility(R.id.list_item_clock, View.GONE);
                }

                // Checked on the full list before any slot is filled. When it returns true, this
                // notice overwrites any empty-list text and the list is cleared, so no clock is
                // shown and the second loop hides slots 1 to 15.
                boolean hasManualOffset = ClockWidgetProvider.hasDisplayFlags(context, clocks,
                        prefs);
                if (hasManualOffset) {
                    collapsedNotificationView.setTextViewText(R.id.list_item_title,
                            StringUtils.getString(context, R.string.not_supported_with_manual_offset));
                    collapsedNotificationView.setInt(R.id.list_item_title, "setMaxLines",
                            99);
                    if (Build.VERSION.SDK_INT >= 31) {
                        collapsedNotificationView.setViewVisibility(R.id.center, View.GONE);
                    }
                    collapsedNotificationView.setViewVisibility(R.id.list_item_time,
                            View.GONE);
                    collapsedNotificationView.setViewVisibility(R.id.list_item_clock, View.GONE);
                    clocks = new ArrayList<>();
                }

                // Fills at most 16 slots in list order, so with 20 clocks the last 4 are not
                // shown. The named setters are invoked on the target view by name, so each clock
                // id must belong to a view type that has them.
                for (int i = 0; i < 16 && i < clocks.size(); i ++) {
                    collapsedNotificationView.setViewVisibility(titleIds[i], View.VISIBLE);
                    collapsedNotificationView.setTextViewText(titleIds[i],
                            clocks.get(i).title);
                    collapsedNotificationView.setViewVisibility(clockIds[i], View.VISIBLE);
                    collapsedNotificationView.setCharSequence(clockIds[i],
                            "setFormat12Hour", timeFormat);
                    collapsedNotificationView.setCharSequence(clockIds[i], "setFormat24Hour",
                            timeFormat);
                    String timezoneId = clocks.get(i).timeZoneId;
                    collapsedNotificationView.setString(clockIds[i], "setTimeZone", timezoneId);
                }

                // Starts after the last filled slot. With 3 clocks it hides slots 3 to 15, with 16
                // or more it does nothing, and with 0 it skips slot 0, which keeps the visibility
                // set in the layout.
                for (int i = clocks.size(); i < 16; i ++) {
                    /*
                     * Hide the views of unused slots; the first slot stays
                     * visible for the message.
                     */
                    if (i != 0) {
                        collapsedNotificationView.setViewVisibility(titleIds[i], View.GONE);
                        collapsedNotificationView.setViewVisibility(clockIds[i], View.GONE);
                    }
                }

                Intent openMainScreen = new Intent(context, WorldClockActivity.class);

                // Immutable, so holders of the notification cannot alter the intent. Both blocks
                // use request code 0 with an equal intent, so they get the same PendingIntent.
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(context, 0, openMainScreen,
                                PendingIntent.FLAG_IMMUTABLE);

                collapsedNotificationView.setOnClickPendingIntent(R.id.notification_layout, pendingIntent);

                // Every listed clickable region, not only the outer layout, opens the main screen.
                for (int clickId : clickIds) {
                    collapsedNotificationView.setOnClickPendingIntent(clickId, pendingIntent);
                }

                // On API 26 and up, a notification appears only if a channel with this id exists.
                builder = new NotificationCompat.Builder(context, "Digital Clock");
                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomContentView(collapsedNotificationView);

                // Silent, so each repost on an update makes no sound. Ongoing marks it as a
                // notification the user is not meant to dismiss.
                builder.setSilent(true);
                builder.setOngoing(true);
                notificationManager.notify(NOTIFY_ID, builder.build());
            }
            else {
                notificationManager.cancel(NOTIFY_ID);
            }
        }

        // Follows the same steps as the digital block, with 12 slots and three views per slot. It
        // is independent of the digital block, so each notification obeys only its own preference.
        if (Build.VERSION.SDK_INT >= 31) {
            int[] titleIds;
            int[] analogClockIds;
            int[] clockIds;
            NotificationCompat.Builder builder;
            int[] clickIds;
            titleIds = AnalogClockIds.titleIds;
            clickIds = AnalogClockIds.clickIds;
            // titleIds, analogClockIds and clockIds are read by index up to 11, so each needs at
            // least 12 entries.
            analogClockIds = AnalogClockIds.analogClockIds;
            clockIds = AnalogClockIds.clockIds;
            SharedPreferences prefs;
            RemoteViews collapsedNotificationView;
            // Differs from the digital notification's id, so both can show together and cancelling
            // one leaves the other in place.
            int NOTIFY_ID=2002;
            int layoutId = R.layout.notification_analog_clock;

            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);


            prefs = context.getSharedPreferences(PreferencesUtils.getPreferencesName(context), 0);
            boolean enabled = prefs.getBoolean(context.getString(R.string.pref_display_notification_analog_clocks_key), false);
            if (enabled) {

            collapsedNotificationView = new RemoteViews(context.getPackageName(), layoutId);

            ArrayList<ClockEntry> clocks = ClockWidgetProvider.loadClocks(context);

            if (clocks.size() == 0) {
                collapsedNotificationView.setTextViewText(R.id.list_item_title,
                        StringUtils.getString(context, R.string.no_clocks_defined));
                collapsedNotificationView.setInt(R.id.list_item_title, "setMaxLines",
                        99);
                if (Build.VERSION.SDK_INT >= 31) {
                    RemoteViewsHelper.hideCenterView(collapsedNotificationView);
                }
                collapsedNotificationView.setViewVisibility(R.id.list_item_analog,
                        View.GONE);
                collapsedNotificationView.setViewVisibility(R.id.list_item_clock, View.GONE);
            }

            // As in the digital block, this notice overwrites the empty-list text and the list is
            // emptied before slots are filled.
            boolean hasManualOffset = ClockWidgetProvider.hasDisplayFlags(context, clocks, prefs);
            if (hasManualOffset) {
                collapsedNotificationView.setTextViewText(R.id.list_item_title,
                        StringUtils.getString(context, R.string.not_supported_with_manual_offset));
                collapsedNotificationView.setInt(R.id.list_item_title, "setMaxLines",
                        99);
                if (Build.VERSION.SDK_INT >= 31) {
                    RemoteViewsHelper.hideCenterView(collapsedNotificationView);
                }
                collapsedNotificationView.setViewVisibility(R.id.list_item_analog,
                        View.GONE);
                collapsedNotificationView.setViewVisibility(R.id.list_item_clock, View.GONE);
                clocks = new ArrayList<>();
            }

            // Each shown slot sets the same zone on both its analog view and its clock view, so
            // the two always agree. More than 12 clocks are cut to the first 12.
            for (int i = 0; i < 12 && i < clocks.size(); i++) {
                collapsedNotificationView.setViewVisibility(titleIds[i], View.VISIBLE);
                collapsedNotificationView.setTextViewText(titleIds[i],
                        clocks.get(i).title);
                collapsedNotificationView.setViewVisibility(analogClockIds[i], View.VISIBLE);
                String timezoneId = clocks.get(i).timeZoneId;
                collapsedNotificationView.setString(analogClockIds[i], "setTimeZone", timezoneId);
                collapsedNotificationView.setString(clockIds[i], "setTimeZone", timezoneId);
            }

            // With 5 clocks, slots 5 to 11 are hidden; slot 0 is never changed by this loop.
            for (int i = clocks.size(); i < 12; i++) {
                /*
                 * Hide the views of unused slots; the first slot stays
                 * visible for the message.
                 */
                if (i != 0) {
                    collapsedNotificationView.setViewVisibility(titleIds[i], View.GONE);
                    collapsedNotificationView.setViewVisibility(analogClockIds[i], View.GONE);
                    collapsedNotificationView.setViewVisibility(clockIds[i], View.GONE);
                }
            }

            Intent openMainScreen = new Intent(context, WorldClockActivity.class);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 0, openMainScreen, PendingIntent.FLAG_IMMUTABLE);

            collapsedNotificationView.setOnClickPendingIntent(R.id.notification_layout, pendingIntent);

            for (int clickId : clickIds) {
                collapsedNotificationView.setOnClickPendingIntent(clickId, pendingIntent);
            }

            // Unlike the title views, all 12 clock views get the click intent, including those in
            // hidden slots.
            for (int i = 0; i < 12; i++) {
                collapsedNotificationView.setOnClickPendingIntent(clockIds[i], pendingIntent);
            }

            builder = new NotificationCompat.Builder(context, "Analog Clock");
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(collapsedNotificationView);

            builder.setSilent(true);
            builder.setOngoing(true);
            notificationManager.notify(NOTIFY_ID, builder.build());
            }
            else {
                notificationManager.cancel(NOTIFY_ID);
            }
        }
    }

    /**
     * The intent's action and extras are not read, so any delivered broadcast triggers a full
     * rebuild of both notifications.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        SharedPreferences prefs=context.getSharedPreferences(PreferencesUtils.getPreferencesName(context), 0);
        if (prefs == null) {
            throw new NullPointerException("prefs");
        }
        updateNotifications(context);
    }
}
