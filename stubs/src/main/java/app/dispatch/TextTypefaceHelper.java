// Stand-in for the AppCompat text helper's typeface holder (not served).
package app.dispatch;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextTypefaceHelper {
    public boolean enabled;
    public TextView textView;
    public Typeface typeface;
}
