/*
 * Dialog button handler that only dismisses the dialog; it keeps no state, so the one shared
 * DISMISS instance can be reused across dialogs.
 */
package app.auction.ui2;

import android.content.DialogInterface;

public final class DismissClickListener3 implements DialogInterface.OnClickListener {
    public static final DismissClickListener3 DISMISS = new DismissClickListener3();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
