package app.crashreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.preference.Preference;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import shared.CrashReport;
import tasks.Deferred;

@RunWith(RobolectricTestRunner.class)
public class ReportEncoderTest {

    @Test
    public void reportBecomesUtf8BytesAndThenCompletesEmpty() throws Exception {
        Object bytes = new ReportEncoder(0).apply(new CrashReport("Zürich ✓"));
        assertArrayEquals("{\"report\":\"Zürich ✓\"}".getBytes(StandardCharsets.UTF_8), (byte[]) bytes);
        assertNull(((Deferred) new ReportEncoder(1).then(null)).getResult());
    }

    @Test
    public void preferenceClickOpensTheConsentForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Preference preference = new Preference(activity);
        assertTrue(new ReportEncoder(5).onPreferenceClick(preference));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }
}
