/*
 * Builds a clock widget's RemoteViews from shared preferences and the cached list of widget
 * clocks. Subclasses supply the layouts, the view-id arrays for each slot, a base font size and a
 * rotation index. Each title slot shows one clock, starting at the rotation index and wrapping
 * around the list. When there are more clocks than getMaxClocks(), the index moves on after every
 * build, so successive refreshes cycle through them. If any clock or the global setting has an
 * offset, the time is written as fixed text; otherwise each clock view gets a format pattern and a
 * time-zone id.
 */
package app.worldclock.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.HashMap;

import common.FloatCache;
import common.StringUtils;
import prefs.PreferencesUtils;
import tm.app.worldClock.R;
import tm.app.worldClock.WorldClockActivity;
import tm.app.worldClock.WorldClockPreferencesActivity;

public abstract class ClockWidgetBase extends ClockWidgetProvider {
    public abstract float getBaseFontSize(Context context);

    public abstract int getEmptyVisibility();

    public abstract int getLayoutId();

    public abstract int getRotationIndex();

    public abstract int getSmallLayoutId();

    public abstract int[] getTextViewIds();

    public abstract int[] getTimeViewIds();

    public abstract int[] getTitleViewIds();

    public abstract int[] getClockViewIds();

    public abstract void setRotationIndex(int rotateListIndex);

    @Override
    public final RemoteViews buildViews(Context context) {
        String str;
        if (context == null) {
            throw new NullPointerException("context");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesUtils.getPreferencesName(context), 0);
        if (sharedPreferences == null) {
            throw new NullPointerException("prefs");
        }
        int globalOffset = WorldClockPreferencesActivity.getGlobalOffset(context, sharedPreferences);
        int fontColor = sharedPreferences.getInt(StringUtils.getString(context, R.string.pref_widget_font_color_key), -1);
        boolean bold = sharedPreferences.getBoolean(StringUtils.getString(context, R.string.pref_widget_font_bold_key), false);
        // The resize factor is stored as a string. Its parsed value is kept in the shared
        // FloatCache map under that string, so each distinct value is parsed only once. The
        // default "1" gives a factor of 1.0.
        String string = sharedPreferences.getString(StringUtils.getString(context, R.string.pref_widget_font_resize_key), "1");
        HashMap hashMap = FloatCache.values;
        Float f = (Float) hashMap.get(string);
        if (f == null) {
            f = Float.valueOf(Float.parseFloat(string));
            hashMap.put(string, f);
        }
        float floatValue = f.floatValue();
        boolean use24Hour = sharedPreferences.getBoolean(StringUtils.getString(context, R.string.pref_use_24hour_format_key), true);
        String string2 = sharedPreferences.getString(StringUtils.getString(context, R.string.pref_widget_display_date_key), "");
        // Builds the pattern for the clock views. With 24-hour time and a date pattern "EEE", str
        // becomes "HH:mm EEE". A null or empty date pattern leaves only the time.
        if (use24Hour) {
            str = "HH:mm";
        } else {
            str = "h:mm a";
        }
        if (string2 != null && !string2.equals("")) {
            str = str + " " + string2;
        }
        // When the bold preference is set, the small layout is used; otherwise the regular one.
        RemoteViews remoteViews = !bold ? new RemoteViews(context.getPackageName(), getLayoutId()) : new RemoteViews(context.getPackageName(), getSmallLayoutId());
        applyBackground(context, sharedPreferences, remoteViews);
        // clockEntries is shared by every provider and is loaded only while it is null, so setting
        // it to null elsewhere forces a reload here.
        if (ClockWidgetProvider.clockEntries == null) {
            ClockWidgetProvider.clockEntries = loadClocks(context);
        }
        ArrayList arrayList = ClockWidgetProvider.clockEntries;
        // Does the same test as hasDisplayFlags: a non-zero global offset, or a non-zero offset on
        // any clock, switches every slot to fixed text.
        boolean hasDisplayFlags = globalOffset != 0;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            if (((ClockEntry) arrayList.get(i2)).offset != 0) {
                hasDisplayFlags = true;
            }
        }
        if (arrayList.size() > 0) {
            // Brings the stored index back into range before it is used; for example, index 7 with
            // 5 clocks becomes 2. This is skipped for an empty list, where the modulo would divide
            // by zero.
            setRotationIndex(getRotationIndex() % arrayList.size());
        }
        int[] textViewIds = getTextViewIds();
        int[] widget_title_view_ids = getTitleViewIds();
        int[] widget_clock_view_ids = getClockViewIds();
        int[] timeViewIds = getTimeViewIds();
        int length = textViewIds.length;
        for (int i2 = 0; i2 < length; i2++) {
            remoteViews.setTextColor(textViewIds[i2], fontColor);
        }
        int length2 = textViewIds.length;
        // Divides out the system font scale, since the size is set in pixels: 40 / 1.25 ×
        // 1.5 gives 48 px.
        float baseFontSize = (getBaseFontSize(context) / context.getResources().getConfiguration().fontScale) * floatValue;
        for (int i3 = 0; i3 < length2; i3++) {
            remoteViews.setTextViewTextSize(textViewIds[i3], TypedValue.COMPLEX_UNIT_PX, baseFontSize);
        }
        // With no clocks, the first slot shows the message and its time and clock views are set to
        // GONE (8). The empty-slot loop below skips slot 0 so this state stays.
        if (arrayList.size() == 0) {
            remoteViews.setTextViewText(R.id.list_item_title, StringUtils.getString(context, R.string.no_clocks_defined));
            remoteViews.setViewVisibility(R.id.list_item_time, 8);
            remoteViews.setViewVisibility(R.id.list_item_clock, 8);
        }
        // Slot i4 shows clock (rotation + i4) mod size. With rotation 2, 5 clocks and 3 slots it
        // shows clocks 2, 3 and 4; with 4 slots the last one wraps to clock 0. No more slots are
        // filled than there are clocks.
        for (int i4 = 0; i4 < widget_title_view_ids.length && i4 < arrayList.size(); i4++) {
            int size = (getRotationIndex() + i4) % arrayList.size();
            remoteViews.setViewVisibility(widget_title_view_ids[i4], 0);
            remoteViews.setTextViewText(widget_title_view_ids[i4], ((ClockEntry) arrayList.get(size)).title);
            if (hasDisplayFlags) {
                // The time is worked out here as text with the global offset applied. The text
                // view is shown and the clock view made INVISIBLE (4). The text changes only on
                // the next rebuild.
                Time time = ((ClockEntry) arrayList.get(size)).getTime(globalOffset);
                remoteViews.setViewVisibility(timeViewIds[i4], 0);
                remoteViews.setViewVisibility(widget_clock_view_ids[i4], 4);
                String timeText;
                // Reads the 24-hour preference again with the same key and default as use24Hour.
                if (!sharedPreferences.getBoolean(StringUtils.getString(context, R.string.pref_use_24hour_format_key), true)) {
                    timeText = time.format("%I:%M %p");
                    // Drop the leading zero of 12-hour times
                    if (timeText.startsWith("0") && !timeText.startsWith("0:")) {
                        timeText = timeText.substring(1);
                    }
                } else {
                    timeText = time.format("%H:%M");
                }
                remoteViews.setTextViewText(timeViewIds[i4], timeText);
            } else {
                remoteViews.setViewVisibility(timeViewIds[i4], 4);
                remoteViews.setViewVisibility(widget_clock_view_ids[i4], 0);
                // Both the 12-hour and 24-hour formats get the same pattern, so the app's own
                // preference chosen above decides the form, whatever the system setting.
                remoteViews.setCharSequence(widget_clock_view_ids[i4], "setFormat12Hour", str);
                remoteViews.setCharSequence(widget_clock_view_ids[i4], "setFormat24Hour", str);
                remoteViews.setString(widget_clock_view_ids[i4], "setTimeZone", ((ClockEntry) arrayList.get(size)).timeZoneId);
            }
        }
        int emptyVisibility = getEmptyVisibility();
        // Slots after the last clock get the subclass's empty visibility. Slot 0 is skipped so the
        // no-clocks message stays visible.
        for (int size2 = arrayList.size(); size2 < widget_title_view_ids.length; size2++) {
            if (size2 != 0) {
                remoteViews.setViewVisibility(widget_title_view_ids[size2], emptyVisibility);
                remoteViews.setViewVisibility(timeViewIds[size2], emptyVisibility);
                remoteViews.setViewVisibility(widget_clock_view_ids[size2], emptyVisibility);
            }
        }
        if (arrayList.size() > getMaxClocks()) {
            // The index moves on only when the clocks outnumber the maximum. When they fit,
            // scheduleRefresh calls resetRotation instead.
            setRotationIndex(getRotationIndex() + 1);
        }
        // The layout and every text view open the main activity.
        PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, WorldClockActivity.class), PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widget_layout, activity);
        for (int i5 : textViewIds) {
            remoteViews.setOnClickPendingIntent(i5, activity);
        }
        return remoteViews;
    }
}
