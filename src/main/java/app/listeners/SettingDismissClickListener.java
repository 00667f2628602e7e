/*
 * A stateless dialog button handler that closes the dialog whichever button was pressed, so the
 * one shared INSTANCE can serve every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SettingDismissClickListener implements DialogInterface.OnClickListener {
    public static final SettingDismissClickListener INSTANCE = new SettingDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
