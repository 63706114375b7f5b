/*
 * Configures the 4x1 widget for ClockWidgetBase: its normal and bold layouts, base text size, tick
 * action, a limit of two clocks and the view ids for each slot. The manager, refresh interval,
 * rotation index and receiver flag are static, so all instances of this class share them,
 * separately from the statics of the other widget sizes.
 */
package tm.app.worldClock;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;

import app.worldclock.widget.ClockWidgetBase;

import arrayutil.ArrayUtils;

public class WorldClockWidget extends ClockWidgetBase {

    public static AppWidgetManager appWidgetManager = null;

    /**
     * titleIds, timeIds and clockIds are parallel: index i of each belongs to clock slot i, and
     * each has as many entries as getMaxClocks returns.
     */
    static public final int[] titleIds = {
            R.id.list_item_title,
            R.id.list_item_title_1
    };
    static public final int[] timeIds = {
            R.id.list_item_time,
            R.id.list_item_time_1
    };
    static public final int[] clockIds = {
            R.id.list_item_clock,
            R.id.list_item_clock_1
    };
    /**
     * Combines all six ids of the three arrays; getTextViewIds returns it.
     */
    static public final int[] allItemIds = ArrayUtils.concat(timeIds, titleIds, clockIds);

    static public long refreshInterval = 0L;
    static public int firstItemIndex = 0;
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
        // Differs from the 1x1 and 2x1 tick actions.
        return "tm.app.worldClock.WorldClockWidget.UPDATE";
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
    public float getBaseFontSize(Context context) {
        return context.getResources().getDimension(R.dimen.textSizeWidget4x1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_4x1;
    }

    @Override
    public int getEmptyVisibility() {
        // INVISIBLE, unlike GONE, keeps the view's space in the layout.
        return View.INVISIBLE;
    }

    @Override
    public boolean isReceiverRegistered() {
        return receiverRegistered;
    }

    @Override
    public void setReceiverRegistered(boolean registered) {
        receiverRegistered = registered;
    }

    @Override
    public int getMaxClocks() {
        return 2;
    }

    @Override
    public void resetRotation() {
        // Zeroes the index shared by all instances of this class.
        firstItemIndex = 0;
    }

    @Override
    public int getRotationIndex() {
        return firstItemIndex;
    }

    @Override
    public void setRotationIndex(int rotationIndex) {
        firstItemIndex = rotationIndex;
    }

    @Override
    public int[] getTimeViewIds() {
        return timeIds;
    }

    @Override
    public int[] getTextViewIds() {
        return allItemIds;
    }

    @Override
    public int[] getTitleViewIds() {
        return titleIds;
    }

    @Override
    public int[] getClockViewIds() {
        return clockIds;
    }

    @Override
    public int getSmallLayoutId() {
        return R.layout.widget_4x1_bold;
    }

}
