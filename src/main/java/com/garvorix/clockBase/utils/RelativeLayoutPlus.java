/*
 * A RelativeLayout that starts or pauses a clock ticker as its window becomes visible or hidden. A
 * caller stores a listener through the setter. On each window visibility change the layout casts
 * that listener to TaggedListener, takes its target as a ClockTicker and drives the ticker
 * directly, so any other listener type fails the casts.
 */
package com.garvorix.clockBase.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.worldclock.widget.ClockTicker;

import callbacks.TaggedListener;

import listeners.VisibilityListener;

public class RelativeLayoutPlus extends RelativeLayout {

	public VisibilityListener visibilityListener;

    @Override
	public final void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        VisibilityListener listener = visibilityListener;
        if (listener != null) {
            // The listener wraps a clock ticker: tick while visible, stop ticking while hidden.
            ClockTicker ticker = (ClockTicker) ((TaggedListener) listener).target;
            if (visibility == VISIBLE) {
                ticker.start();
            } else {
                // Hiding only removes the pending tick callback from the ticker's handler; nothing
                // else on the ticker is touched.
                ticker.handler.removeCallbacks(ticker.tickRunnable);
            }
        }
    }

    public void setOnWindowVisibilityChangedListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public RelativeLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
