/*
 * A stateless dialog button handler that only dismisses the dialog. The shared INSTANCE is reused
 * instead of creating a new listener.
 */
package app.auction.ui2;

import android.content.DialogInterface;

public final class DismissDialogListener
implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
