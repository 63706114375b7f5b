/*
 * Configures the 2x1 widget for ClockWidgetBase, the same way as the 4x1 one but with its own
 * layouts, base text size and tick action and room for four clocks. Its manager, refresh interval,
 * rotation index and receiver flag are static and shared by every instance of this class, and are
 * separate from the 4x1 statics, so the two sizes keep independent rotation.
 */
package tm.app.worldClock;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;

import app.worldclock.widget.ClockWidgetBase;

import arrayutil.ArrayUtils;

public class WorldClockWidget2x1
        extends ClockWidgetBase {

    static public AppWidgetManager appWidgetManager = null;

    /**
     * titleIds, timeIds and clockIds are parallel by slot; each holds four ids, matching
     * getMaxClocks.
     */
    static public final int[] titleIds = {
            R.id.list_item_title,
            R.id.list_item_title_1,
            R.id.list_item_title_2,
            R.id.list_item_title_3
    };
    static public final int[] timeIds = {
            R.id.list_item_time,
            R.id.list_item_time_1,
            R.id.list_item_time_2,
            R.id.list_item_time_3
    };
    static public final int[] clockIds = {
            R.id.list_item_clock,
            R.id.list_item_clock_1,
            R.id.list_item_clock_2,
            R.id.list_item_clock_3
    };
    /**
     * Combines all twelve ids of the three arrays; getTextViewIds returns it.
     */
    static public final int[] allItemIds = ArrayUtils.concat(timeIds, titleIds, clockIds);

    public static long refreshInterval = 0L;
    public static int firstItemIndex = 0;
    public static boolean receiverRegistered = false;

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
        // Differs from the 4x1 and 1x1 tick actions.
        return "tm.app.worldClock.WorldClockWidget2x1.UPDATE";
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
        return context.getResources().getDimension(R.dimen.textSizeWidget2x1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_2x1;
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
        return 4;
    }

    @Override
    public void resetRotation() {
        // Zeroes the rotation index shared by all instances of this class, leaving the 4x1 index
        // untouched.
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
        return R.layout.widget_2x1_bold;
    }
}
