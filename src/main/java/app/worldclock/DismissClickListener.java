/*
 * Dismisses the dialog on every click, and buttonId changes nothing.
 */
package app.worldclock;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int buttonId;

    public DismissClickListener(int buttonId) {
        this.buttonId = buttonId;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Cases 0 and 1 and the default all take the same dismiss path.
        switch (buttonId) {
            case 0: {
                dialog.dismiss();
                break;
            }

            case 1: {
                dialog.dismiss();
                break;
            }

            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
