/*
 * Handles the plain-text registration reply. On success it saves the login flag and user details
 * to shared preferences, subscribes to the "global" messaging topic and opens Home as a new,
 * cleared task. On failure it shows the second field in a snackbar.
 */
package app.listeners;

import android.content.Intent;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import in.peldeto.miljulkar.Activities.Home;
import in.peldeto.miljulkar.Activities.RegisterActivity;

public final class RegisterResponseListener implements Response.Listener {
    public final RegisterActivity activity;

    // Response fields are separated by "~@~"; the first one is "0" on success
    @Override
    public final void onResponse(Object reply) {
        String response = (String) reply;
        activity.loader.dismiss();
        String[] split = response.split("~@~");
        if (split[0].equalsIgnoreCase("0")) {
            activity.prefsEditor.putBoolean("loggedin", true);
            // The display name joins fields 2, 3 and 4 with spaces. An empty field 3 is left out:
            // fields "A", "", "B" give "A B" rather than "A  B".
            if (split[3].equalsIgnoreCase("")) {
                activity.prefsEditor.putString("user_name", split[2] + " " + split[4]);
            } else {
                activity.prefsEditor.putString("user_name", split[2] + " " + split[3] + " " + split[4]);
            }
            // The mobile number comes from the activity, not from the reply, and field 5 is never
            // read.
            activity.prefsEditor.putString("user_moblie", activity.mobileNo);
            activity.prefsEditor.putString("user_id", split[1]);
            activity.prefsEditor.putString("user_notification", split[6]);
            activity.prefsEditor.putString("user_counter", split[7]);
            FirebaseMessaging.getInstance().subscribeToTopic("global");
            // All puts come before this single apply(), which writes them to storage in the
            // background.
            activity.prefsEditor.apply();
            activity.startActivity(new Intent(activity, Home.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
            activity.finish();
            return;
        }
        Snackbar.make(activity.registerLayout, split[1], Snackbar.LENGTH_LONG).show();
    }

    public RegisterResponseListener(RegisterActivity activity) {
        this.activity = activity;
    }
}
