/*
 * Uses the resizable widget's title and clock arrays themselves, not copies, and builds the tap
 * targets as titles then clocks.
 */
package app.worldclock.widget;

import arrayutil.ArrayUtils;
import tm.app.worldClock.WorldClockWidgetResizable;

/**
 * The digital notification's 16 slots: title and clock view ids by slot, and the views a tap opens
 * the app from.
 */
public class DigitalClockIds {
    public static final int[] titleIds = WorldClockWidgetResizable.titleIds;
    public static final int[] clockIds = WorldClockWidgetResizable.clockIds;
    public static final int[] clickIds = ArrayUtils.concat(titleIds, clockIds);
}
