/*
 * Static helpers that change a widget's RemoteViews before it is pushed: they tint the root
 * layout's background and take the center view out of the layout entirely.
 */
package remote;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RemoteViews;

import tm.app.worldClock.R;

/**
 * RemoteViews calls of API 31 and up.
 */
public class RemoteViewsHelper {
    public static void setBackgroundTintList(RemoteViews remoteViews, ColorStateList colors) {
        remoteViews.setColorStateList(R.id.widget_layout, "setBackgroundTintList", colors);
    }

    public static void hideCenterView(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.center, View.GONE);
    }
}
