// Stand-in for the font library's typeface callback (not served).
package app.dispatch;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceReady(Typeface typeface);
}
