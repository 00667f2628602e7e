/*
 * Stateless button callback that dismisses its dialog; DeleteTextConfirmListener uses the shared
 * INSTANCE for its no button.
 */
package app.auction.ui2;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
