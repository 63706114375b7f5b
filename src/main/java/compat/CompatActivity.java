/*
 * Exposes the AppCompat onPause and onResume as final methods, so a subclass can still reach them
 * when its own overrides replace them.
 */
package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity base of the app's screens; subclasses that override onPause/onResume reach the
 * framework's versions through dispatchPause/dispatchResume.
 */
public abstract class CompatActivity extends AppCompatActivity {

    public final void dispatchPause() {
        super.onPause();
    }

    public final void dispatchResume() {
        super.onResume();
    }
}
