package app.worldclock.widget;

import arrayutil.ArrayUtils;
import tm.app.worldClock.R;

/**
 * The analog notification's 12 slots: title, analog and clock view ids by slot, and the views a
 * tap opens the app from.
 */
public class AnalogClockIds {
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
            R.id.list_item_title_11
    };
    public static final int[] analogClockIds = {
            R.id.list_item_analog,
            R.id.list_item_analog_1,
            R.id.list_item_analog_2,
            R.id.list_item_analog_3,
            R.id.list_item_analog_4,
            R.id.list_item_analog_5,
            R.id.list_item_analog_6,
            R.id.list_item_analog_7,
            R.id.list_item_analog_8,
            R.id.list_item_analog_9,
            R.id.list_item_analog_10,
            R.id.list_item_analog_11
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
            R.id.list_item_clock_11
    };
    public static final int[] clickIds = ArrayUtils.concat(titleIds, analogClockIds);
}
