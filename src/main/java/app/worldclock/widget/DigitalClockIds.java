package app.worldclock.widget;

import arrayutil.ArrayUtils;
import tm.app.worldClock.R;

/**
 * The digital notification's 16 slots: title and clock view ids by slot, and the views a tap opens
 * the app from.
 */
public class DigitalClockIds {
    public static final int[] titleIds = {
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
    public static final int[] clockIds = {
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
    public static final int[] clickIds = ArrayUtils.concat(titleIds, clockIds);
}
