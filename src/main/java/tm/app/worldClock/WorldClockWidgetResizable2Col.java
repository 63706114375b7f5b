/*
 * Mirrors WorldClockWidgetResizable but uses the two-column layouts and its own tick action,
 * exposing them to ClockWidgetBase through overrides. Its static fields belong to this class
 * alone, so its rotation index, refresh interval, widget manager and receiver flag are shared by
 * every instance of this variant but kept apart from the single-column one. The id arrays hold the
 * same parallel title, time and clock ids as the single-column class.
 */
package tm.app.worldClock;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;

import arrayutil.ArrayUtils;

import app.worldclock.widget.ClockWidgetBase;

public class WorldClockWidgetResizable2Col extends ClockWidgetBase {

    /**
     * Null until setWidgetManager stores one, and the same for every instance of this class.
     */
    public static AppWidgetManager appWidgetManager;
    public static final int[] titleIds = new int[] {
            R.id.list_item_title,
            R.id.list_item_title_1,
            R.id.list_item_title_2,
            R.id.list_item_title_3,
            R.id.list_item_title_4,
            R.id.list_item_title_5,
            R.id.list_item_title_6,
            R.id.list_item_title_7,
            R.id.list_item_title_8,
            R.id.list_item_title_9,
            R.id.list_item_title_10,
            R.id.list_item_title_11,
            R.id.list_item_title_12,
            R.id.list_item_title_13,
            R.id.list_item_title_14,
            R.id.list_item_title_15
    };

    public static final int[] timeIds = new int[] {
            R.id.list_item_time,
            R.id.list_item_time_1,
            R.id.list_item_time_2,
            R.id.list_item_time_3,
            R.id.list_item_time_4,
            R.id.list_item_time_5,
            R.id.list_item_time_6,
            R.id.list_item_time_7,
            R.id.list_item_time_8,
            R.id.list_item_time_9,
            R.id.list_item_time_10,
            R.id.list_item_time_11,
            R.id.list_item_time_12,
            R.id.list_item_time_13,
            R.id.list_item_time_14,
            R.id.list_item_time_15
    };

    public static final int[] clockIds = new int[] {
            R.id.list_item_clock,
            R.id.list_item_clock_1,
            R.id.list_item_clock_2,
            R.id.list_item_clock_3,
            R.id.list_item_clock_4,
            R.id.list_item_clock_5,
            R.id.list_item_clock_6,
            R.id.list_item_clock_7,
            R.id.list_item_clock_8,
            R.id.list_item_clock_9,
            R.id.list_item_clock_10,
            R.id.list_item_clock_11,
            R.id.list_item_clock_12,
            R.id.list_item_clock_13,
            R.id.list_item_clock_14,
            R.id.list_item_clock_15
    };

    /**
     * Computed once at class load by passing the time, title and clock arrays, in that order, to
     * ArrayUtils.concat. getTextViewIds hands it out.
     */
    public static final int[] allIds = ArrayUtils.concat(timeIds, titleIds, clockIds);

    /**
     * This field and the two below are static, so the configuration preview and the running
     * provider share them.
     */
    public static long refreshInterval = 0;
    public static int itemIndex = 0;
    public static boolean receiverRegistered = false;

    /**
     * Returns the rotation to row zero.
     */
    @Override
    public void resetRotation() {
        itemIndex = 0;
    }

    @Override
    public int getRotationIndex() {
        return itemIndex;
    }

    @Override
    public void setRotationIndex(int index) {
        itemIndex = index;
    }

    /**
     * Differs from the single-column action so that each variant's ticks reach only its own
     * handling.
     */
    @Override
    public String getTickAction() {
        return "tm.app.worldClock.WorldClockWidgetResizable2Col.UPDATE";
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_resizable_2_col;
    }

    @Override
    public long getRefreshInterval() {
        // This getter and its setter both use refreshInterval.
        return refreshInterval;
    }

    @Override
    public void setRefreshInterval(long value) {
        refreshInterval = value;
    }

    /**
     * The bold two-column layout, kept apart from the one getLayoutId returns.
     */
    @Override
    public int getSmallLayoutId() {
        return R.layout.widget_resizable_2_col_bold;
    }

    @Override
    public AppWidgetManager getWidgetManager() {
        return appWidgetManager;
    }

    @Override
    public void setWidgetManager(AppWidgetManager value) {
        appWidgetManager = value;

    }

    /**
     * A GONE view drops out of the layout entirely, where INVISIBLE would keep its space.
     */
    @Override
    public int getEmptyVisibility() {
        return View.GONE;
    }

    @Override
    public boolean isReceiverRegistered() {
        return receiverRegistered;
    }

    @Override
    public void setReceiverRegistered(boolean value) {
        receiverRegistered = value;
    }

    /**
     * These getters return the static arrays directly rather than copies, so any write through
     * them affects every caller.
     */
    @Override
    public int[] getClockViewIds() {
        return clockIds;
    }

    @Override
    public int[] getTextViewIds() {
        return allIds;
    }

    @Override
    public int[] getTimeViewIds() {
        return timeIds;
    }

    @Override
    public int[] getTitleViewIds() {
        return titleIds;
    }

    @Override
    public int getMaxClocks() {
        // The id arrays hold 16 rows; more clocks rotate through them.
        return 16;
    }

    /**
     * Reads the 2x1 text dimension as pixels scaled by display density, the same base size the
     * single-column class uses.
     */
    @Override
    public float getBaseFontSize(Context context) {
        return context.getResources().getDimension(R.dimen.textSizeWidget2x1);
    }
}
