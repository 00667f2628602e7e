/*
 * Dismisses the calling dialog; DeleteTextClickListener passes the shared stateless INSTANCE as
 * its no button.
 */
package app.auction.ui2;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
