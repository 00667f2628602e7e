/*
 * Dismisses the dialog whose button was clicked; since it holds no state, one static instance can
 * be shared by any dialog.
 */
package app.auction.ui2;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {

    public static final DismissClickListener2 instance = new DismissClickListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
