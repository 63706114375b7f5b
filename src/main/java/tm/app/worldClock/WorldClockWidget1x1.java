/*
 * Draws a one-clock widget that steps through the saved clocks, keeping its position in the
 * preference "mFirstItemIndex1x1" rather than in a field, which is why resetRotation does nothing.
 * buildViews reads the font, bold, size, background and arrow settings, wraps the stored index
 * into the clock list, and shows either fixed time text when any offset applies or a live clock
 * view in the clock's time zone. With autoplay on it then advances and stores the index, so each
 * rebuild moves on one clock. Taps on the arrows return as broadcasts to onReceive, which shifts
 * the stored index, reschedules and redraws.
 */
package tm.app.worldClock;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import app.worldclock.widget.ClockEntry;
import app.worldclock.widget.ClockWidgetProvider;

import java.util.HashMap;

import prefs.PreferencesUtils;

import common.FloatCache;
import common.StringUtils;

public class WorldClockWidget1x1 extends ClockWidgetProvider {

    static public AppWidgetManager appWidgetManager = null;

    static public long refreshInterval = 0L;

    static public boolean receiverRegistered = false;

    @Override
    public AppWidgetManager getWidgetManager() {
        return appWidgetManager;
    }

    @Override
    public void setWidgetManager(AppWidgetManager manager) {
        appWidgetManager = manager;
    }

    @Override
    public String getTickAction() {
        return "tm.app.worldClock.WorldClockWidget1x1.UPDATE";
    }

    @Override
    public long getRefreshInterval() {
        return refreshInterval;
    }

    @Override
    public void setRefreshInterval(long last) {
        refreshInterval = last;
    }

    @Override
    public boolean isReceiverRegistered() {
        return receiverRegistered;
    }

    @Override
    public void setReceiverRegistered(boolean registered) {
        receiverRegistered = registered;
    }

    /**
     * With autoplay on (the default), the last build already stored shown index + 1, so the shift
     * is lowered by one. Shown clock 2 has stored 3: next becomes 0 and keeps 3, prev becomes -2
     * and stores 1, and the redraw then shows clock 3 or 1. With autoplay off the stored index
     * equals the shown one and is moved by exactly one.
     */
    static public void shiftFirstItemIndex(
            final Context context,
            final int shift) {

        int value = shift;

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        PreferencesUtils.getPreferencesName(context), Context.MODE_PRIVATE);

        if (sharedPreferences.getBoolean(
                StringUtils.getString(context, R.string.pref_auto_play_1x1_widget_key),
                true)) {
            value--;
        }

        // A zero shift skips the write and so triggers no preference change.
        if (value == 0) {
            return;
        }

        // The result may go negative or past the list size; buildViews wraps it.
        int firstItemIndex = sharedPreferences.getInt("mFirstItemIndex1x1", 0);

        firstItemIndex += value;
        sharedPreferences.edit().putInt("mFirstItemIndex1x1", firstItemIndex).apply();
    }

    @Override
    public int getMaxClocks() {
        return 1;
    }

    @Override
    public RemoteViews buildViews(Context context) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        PreferencesUtils.getPreferencesName(context), Context.MODE_PRIVATE);

        // determine the global time offset from preferences.
        int globalOffset = WorldClockPreferencesActivity.getGlobalOffset(context, sharedPreferences);

        // get display flags from preferences
        int fontColor = sharedPreferences.getInt(
                StringUtils.getString(context, R.string.pref_widget_font_color_key),
                0xFFFFFFFF);
        boolean bold = sharedPreferences.getBoolean(
                StringUtils.getString(context, R.string.pref_widget_font_bold_key),
                false);
        String sizeString = sharedPreferences.getString(
                StringUtils.getString(context, R.string.pref_widget_font_resize_key),
                "1");

        // parsed scale values are cached by their string
        HashMap<String, Float> cache = FloatCache.values;
        // Parsed scales are stored in the shared FloatCache map, so each distinct size string such
        // as "1.25" is parsed once.
        Float cachedScale = cache.get(sizeString);
        if (cachedScale == null) {
            cachedScale = Float.parseFloat(sizeString);
            cache.put(sizeString, cachedScale);
        }
        float fontScale = cachedScale;
        RemoteViews view;

        // create the appropriate views from the template including appropriate background and color
        if (!bold) {
            view = new RemoteViews(context.getPackageName(), R.layout.widget_1x1);
        } else {
            view = new RemoteViews(context.getPackageName(), R.layout.widget_1x1_bold);
        }

        applyBackground(context, sharedPreferences, view);

        if (sharedPreferences.getBoolean(
                StringUtils.getString(context, R.string.pref_show_arrows_1x1_widget_key),
                true)) {
            view.setViewVisibility(R.id.arrowsLayout, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.arrowsLayout, View.GONE);
        }

        // fetch clocks
        if (clockEntries == null) {
            // Loaded once, then reused while the field is not null.
            clockEntries = loadClocks(context);
        }

        // grab the first item index
        int firstItemIndex = sharedPreferences.getInt("mFirstItemIndex1x1", 0);

        // loop item index within range
        while (firstItemIndex < 0 && clockEntries.size() > 0) {
            firstItemIndex += clockEntries.size();
        }
        if (clockEntries.size() > 0) {
            firstItemIndex %= clockEntries.size();
        }

        // compute the text size from the base dimension and the font scales
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The base dimension is divided by the system font scale and multiplied by the widget
        // setting: base 48px, system 1.5 and setting 1.25 give 48 / 1.5 * 1.25 = 40px.
        float textSize = context.getResources().getDimension(
                R.dimen.textSizeWidget1x1) / configuration.fontScale;
        textSize *= fontScale;

        // set the text size and color
        view.setTextViewTextSize(R.id.list_item_title, TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setTextViewTextSize(R.id.list_item_time, TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setTextViewTextSize(R.id.list_item_clock, TypedValue.COMPLEX_UNIT_PX, textSize);

        view.setTextColor(R.id.list_item_title, fontColor);
        view.setTextColor(R.id.list_item_time, fontColor);
        view.setTextColor(R.id.list_item_clock, fontColor);

        // not configured message if no clocks
        if (clockEntries.size() == 0) {
            view.setTextViewText(R.id.list_item_title,
                    StringUtils.getString(context, R.string.no_clocks_defined));
            view.setTextViewText(R.id.list_item_time, "");
            view.setViewVisibility(R.id.list_item_clock, View.GONE);
        }

        // set text items if we have clocks
        if (clockEntries.size() > 0) {

            // get the entry
            ClockEntry entry = (ClockEntry) clockEntries.get(firstItemIndex);

            String title = entry.title;
            view.setTextViewText(R.id.list_item_title, title);

            // An empty title is hidden only when it is the sole clock.
            if ("".equals(title) && clockEntries.size() == 1) {
                view.setViewVisibility(R.id.list_item_title, View.GONE);
            }

            // see if we can use a clock view.  Will not be able to if there is a time offset
            // or the entry has its own offset
            if (globalOffset != 0 || entry.offset != 0) {

                Time itemTime = entry.getTime(globalOffset);

                String format = "";
                if (!sharedPreferences.getBoolean(
                        StringUtils.getString(context, R.string.pref_use_24hour_format_key),
                        true)) {
                    format = "%I:%M %p";
                    format = itemTime.format(format);
                    // Strips a leading zero from the 12-hour text, so "09:05 PM" becomes "9:05
                    // PM"; text starting with "0:" keeps its zero.
                    if (format.startsWith("0") && !format.startsWith("0:")) {
                        format = format.substring(1);
                    }
                } else {
                    format = "%H:%M";
                    format = itemTime.format(format);
                }

                view.setTextViewText(R.id.list_item_time, format);
                view.setViewVisibility(R.id.list_item_time, View.VISIBLE);
                view.setViewVisibility(R.id.list_item_clock, View.GONE);
            } else {

                String format = "HH:mm";  // same format used for 24 hour and 12 hour
                if (!sharedPreferences.getBoolean(
                        StringUtils.getString(context, R.string.pref_use_24hour_format_key),
                        true)) {
                    format = "h:mm a";
                }

                // Both formats get the same pattern, so the chosen style does not depend on which
                // of the two the view picks from the system 24-hour setting.
                view.setCharSequence(R.id.list_item_clock, "setFormat12Hour", format);
                view.setCharSequence(R.id.list_item_clock, "setFormat24Hour", format);
                view.setString(R.id.list_item_clock, "setTimeZone", entry.timeZoneId);

                view.setViewVisibility(R.id.list_item_time, View.GONE);
                view.setViewVisibility(R.id.list_item_clock, View.VISIBLE);
            }

        }

        // Autoplay advances only with more than one clock; with three clocks, shown clock 2 stores
        // 3, which the next build wraps to 0.
        if (clockEntries.size() > 1
                && sharedPreferences.getBoolean(
                StringUtils.getString(context, R.string.pref_auto_play_1x1_widget_key),
                true)) {
            firstItemIndex++;
        }

        // The index is written on every build; the settings screen ignores this key when it is
        // open.
        sharedPreferences.edit().putInt("mFirstItemIndex1x1", firstItemIndex).apply();

        Intent i = new Intent(context, WorldClockActivity.class);
        PendingIntent intent = PendingIntent.getActivity(
                context,
                0,
                i,
                PendingIntent.FLAG_IMMUTABLE);

        view.setOnClickPendingIntent(R.id.list_item_clock, intent);
        view.setOnClickPendingIntent(R.id.list_item_time, intent);
        view.setOnClickPendingIntent(R.id.list_item_title, intent);

        // Both arrow intents use request code 0, but their actions differ, so they yield separate
        // PendingIntents; setClass keeps each broadcast addressed to this widget class.
        i = new Intent("WIDGET_PREV");
        i.setClass(context, this.getClass());
        intent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
        view.setOnClickPendingIntent(R.id.prev, intent);

        i = new Intent("WIDGET_NEXT");
        i.setClass(context, this.getClass());
        intent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
        view.setOnClickPendingIntent(R.id.next, intent);

        return view;
    }

    @Override
    public void resetRotation() {
        // nothing, we start from stored first item index
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Null context or intent returns before the inherited handling runs.
        if (context == null || intent == null) {
            return;
        }

        super.onReceive(context, intent);

        // Only the two arrow actions shift the index here; any other action gets only the
        // inherited handling.
        if ("WIDGET_NEXT".equals(intent.getAction())
                || "WIDGET_PREV".equals(intent.getAction())) {

            if ("WIDGET_NEXT".equals(intent.getAction())) {
                shiftFirstItemIndex(context, 1);
            }

            if ("WIDGET_PREV".equals(intent.getAction())) {
                shiftFirstItemIndex(context, -1);
            }

            // Process the same way as refresh, but use the new first item
            // index
            scheduleRefresh(context);
            updateWidgets(context, true);
        }
    }

}
