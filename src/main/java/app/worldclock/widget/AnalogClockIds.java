/*
 * Fixes the view ids of the analog notification: slot i uses the resizable widget's title and
 * clock id at i plus its own analog view, and taps open the app from every title and analog view.
 */
package app.worldclock.widget;

import java.util.Arrays;

import arrayutil.ArrayUtils;
import tm.app.worldClock.R;
import tm.app.worldClock.WorldClockWidgetResizable;

/**
 * The analog notification's 12 slots: title, analog and clock view ids by slot, and the views a
 * tap opens the app from.
 */
public class AnalogClockIds {
    /**
     * Keeps entries 0 to 11 in order, so slot i here is slot i of the widget.
     */
    public static final int[] titleIds = Arrays.copyOf(WorldClockWidgetResizable.titleIds, 12);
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
    public static final int[] clockIds = Arrays.copyOf(WorldClockWidgetResizable.clockIds, 12);
    /**
     * 24 ids: the 12 titles first, then the 12 analog views, so index i and i + 12 belong to slot
     * i.
     */
    public static final int[] clickIds = ArrayUtils.concat(titleIds, analogClockIds);
}
