/*
 * Confirm handler for the logout dialog. It erases every stored preference and unsubscribes from
 * the "global" messaging topic. It then starts the login screen in a cleared new task and finishes
 * settings with a slide animation.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import in.peldeto.miljulkar.Activities.LoginActivity;
import in.peldeto.miljulkar.Activities.SettingActivity;
import in.peldeto.miljulkar.R;

public final class SettingLogoutDialogListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // clear() drops every key in this preferences file, not only the login ones, and apply()
        // saves the change in the background.
        activity.prefsEditor.clear().apply();
        FirebaseMessaging.getInstance().unsubscribeFromTopic("global");
        activity.startActivity(new Intent(activity.getApplication(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }

    public SettingLogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }
}
