/*
 * Implements both dialog listener types so one instance can serve as the click and the cancel
 * listener; either callback finishes the stored activity, whichever way the dialog was closed.
 */
package prefs;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The terms dialog's refuse button and its cancel: both close the screen.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final Activity activity;

    public DialogCancelListener(int tag, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
