/*
 * Builds LicenseActivity and runs the main looper so its first frame and any dialog are in place.
 * It prints the visible texts of the window and of a showing dialog, then draws both into one
 * bitmap that is saved as a PNG.
 */
package tm.app.worldClock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the Application is created from the manifest, the launcher activity
 * is launched, the texts it shows are printed and a PNG is written to target/screenshots/.
 * Not a test: Surefire's default includes leave it out of `mvn -B test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // Only the latest dialog is taken, and it may be null or already dismissed, which is why
        // both uses check it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        print(screen);
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }

        // The bitmap is sized to the decor view; at w360dp-h640dp and xhdpi (2x) this is 720 by
        // 1280 px if the decor view fills the screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the bitmap with one color first, so areas the decor view leaves transparent still
        // get a background in the PNG.
        canvas.drawColor(0xFF303030);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Centers the dialog's decor view over the screen: for a 720 px screen and a 600 px
            // dialog the x shift is (720 - 600) / 2 = 60 px, and float division keeps half pixels.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/screenshots/start.png");
        // Creates target/screenshots when it is missing, since FileOutputStream does not create
        // directories.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints non-empty TextView texts in child order; a view that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
