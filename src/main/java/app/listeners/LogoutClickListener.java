/*
 * Logs the user out when the logout dialog button is pressed. It wipes the saved preferences,
 * stops topic messages and opens the login screen in a new task. It then closes Home.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import in.peldeto.miljulkar.Activities.Home;
import in.peldeto.miljulkar.Activities.LoginActivity;
import in.peldeto.miljulkar.R;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final Home home;

    public LogoutClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // clear() empties every preference held by this editor, and apply() writes the change in
        // the background.
        home.preferencesEditor.clear().apply();
        // Stops Firebase messages sent to the "global" topic on this device.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("global");
        // The flags drop the back stack, so the user cannot navigate back into Home.
        home.startActivity(new Intent(home.getApplication(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        home.finish();
        // Sets the transition animation for the switch that startActivity and finish just started.
        home.overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
