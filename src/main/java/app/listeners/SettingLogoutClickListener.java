/*
 * Asks the user to confirm logout on click. It builds a dialog with the logout text, a yes button
 * wired to a new SettingLogoutDialogListener, and a no button wired to the shared
 * SettingDismissClickListener instance.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import in.peldeto.miljulkar.Activities.SettingActivity;
import in.peldeto.miljulkar.R;

public final class SettingLogoutClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SettingLogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage(activity.getResources().getString(R.string.logout_text));
        alert.setPositiveButton(activity.getResources().getString(R.string.yes), new SettingLogoutDialogListener(activity));
        alert.setNegativeButton(activity.getResources().getString(R.string.no), SettingDismissClickListener.INSTANCE);
        AlertDialog dialog = alert.create();
        // A new dialog is built on each click, and the choice is left to the two listeners set
        // above.
        dialog.show();
    }
}
