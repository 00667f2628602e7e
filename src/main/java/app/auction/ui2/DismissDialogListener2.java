/*
 * Button callback that closes whatever dialog invoked it, regardless of the button index; reuse
 * the stateless INSTANCE.
 */
package app.auction.ui2;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
