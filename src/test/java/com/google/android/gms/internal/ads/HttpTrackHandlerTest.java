/*
 * Passes HttpTrackHandler one message with a URL and one without, through a minimal view object,
 * and checks the two log lines under the Ads tag: the first ends with the URL, and the second is
 * the missing-URL warning.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpTrackHandlerTest {

    /**
     * Joins the two interfaces into one type, so a single anonymous object can be passed wherever
     * either is expected.
     */
    interface View extends ContextView, AdWebView {
    }

    @Test
    public void httpTrackGmsgTracksTheUrlOrWarns() {
        View view = new View() {
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            // The returned Info is not checked; only the log output is.
            public Info requestInfo() {
                return new Info("agent");
            }

            public void onEvent(String event, Map params) {
            }
        };
        HttpTrackHandler.INSTANCE.handle(view, Collections.singletonMap("", "https://example.test/t"));
        HttpTrackHandler.INSTANCE.handle(view, Collections.emptyMap());
        // Log order follows call order: index 0 comes from the URL message, and index 1 from the
        // empty map.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        assertTrue(logs.get(0).msg.endsWith("https://example.test/t"));
        assertEquals("URL missing from httpTrack GMSG.", logs.get(1).msg);
    }
}
