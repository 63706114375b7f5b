/*
 * Checks that a single run of ReviveWidgetsWorker redraws every placed widget, of both the 4x1 and
 * 1x1 sizes. The font colour preference is changed only after both widgets are created and
 * settled. So when the worker returns success, the new colour on both titles can only have come
 * from its redraw. The worker is built and called directly, with hand-made WorkerParameters,
 * rather than enqueued.
 */
package tm.app.worldClock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Collections;
import java.util.UUID;

import app.worldclock.widget.TestClocks;
import prefs.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class ReviveWidgetsWorkerTest {
    @Test
    public void aRunRedrawsEveryPlacedWidget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestClocks.reset(context);
        TestClocks.add(context, "Asia/Tokyo", "Tokyo", 1, true, 0);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int wide = widgets.createWidget(WorldClockWidget.class, R.layout.widget_4x1);
        int small = widgets.createWidget(WorldClockWidget1x1.class, R.layout.widget_1x1);
        // Settling first finishes the widgets' initial draw, so that draw cannot be what produces
        // the new colour.
        TestClocks.settle(context);
        PreferencesUtils.getPreferences(context).edit()
                .putInt(context.getString(R.string.pref_widget_font_color_key), 0xFF00FF00).apply();

        // WorkManager's own singleton outlives the test's application, so the worker is run as it would run it.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new ReviveWidgetsWorker(context, parameters).doWork());
        // Idling applies anything the redraw posted to the main thread before the widget views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF00FF00, ((TextView) widgets.getViewFor(wide).findViewById(R.id.list_item_title)).getCurrentTextColor());
        assertEquals(0xFF00FF00, ((TextView) widgets.getViewFor(small).findViewById(R.id.list_item_title)).getCurrentTextColor());
    }
}
