package app.auction.ui2;

import android.content.DialogInterface;

import in.peldeto.miljulkar.Fragment.DashboardFragment;

/**
 * Shared dialog button handler that only dismisses; reading DEFAULT_ZERO has no effect.
 */
public final class DashboardDismissListener implements DialogInterface.OnClickListener {
    public static final DashboardDismissListener INSTANCE = new DashboardDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = DashboardFragment.INITIAL_VALUE;
        dialogInterface.dismiss();
    }
}
