/*
 * Ignores which button fired and dismisses the dialog; having no fields, one shared INSTANCE
 * serves all callers.
 */
package app.auction.ui2;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {
    public static final DismissAlertListener INSTANCE = new DismissAlertListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
