/*
 * Holds no state, so the single INSTANCE can be passed to any number of dialogs; which button was
 * pressed is ignored.
 */
package app.auction.ui2;

import android.content.DialogInterface;


/**
 * Shared dialog button handler that only dismisses.
 */
public final class DashboardDismissListener implements DialogInterface.OnClickListener {
    public static final DashboardDismissListener INSTANCE = new DashboardDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
