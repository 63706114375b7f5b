/*
 * Keeps one WidgetRefreshThread per tick action for the whole process, creating it (and so
 * starting it) the first time it is asked for. The map is synchronized on itself, the same lock
 * onDisabled takes when it removes a thread.
 */
package app.worldclock.widget;

import android.content.Context;

import java.util.HashMap;

public final class RefreshThreadRegistry {
    public static final RefreshThreadRegistry instance = new RefreshThreadRegistry();
    public final HashMap threads = new HashMap<>();

    /**
     * The context and class are used only when a thread is created. An existing thread for the
     * same action is returned even if a different class asks for it.
     */
    public final WidgetRefreshThread getOrStartThread(Context context, Class cls, String str) {
        WidgetRefreshThread widgetRefreshThread;
        HashMap hashMap = this.threads;
        synchronized (hashMap) {
            widgetRefreshThread = (WidgetRefreshThread) this.threads.get(str);
            if (widgetRefreshThread == null) {
                widgetRefreshThread = new WidgetRefreshThread(context, cls, str);
            }
            this.threads.put(str, widgetRefreshThread);
        }
        return widgetRefreshThread;
    }
}
