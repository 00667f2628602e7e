/*
 * Dialog button handler that only dismisses the dialog. It keeps no state, so the one shared
 * instance serves any dialog.
 */
package app.auction.ui2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS_LISTENER = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
