/*
 * Handles the OTP server's reply, a string split on "~@~". Part 0 is "0" on success; otherwise
 * part 1 holds the message to show. For userType "1", part 2 chooses the next screen: "0" leads to
 * RegisterActivity, and any other value saves the session through the activity's preferences
 * editor and opens Home. For any other userType, success only restarts the resend timer.
 */
package app.listeners;

import android.content.Intent;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import in.peldeto.miljulkar.Activities.Home;
import in.peldeto.miljulkar.Activities.OtpActivity;
import in.peldeto.miljulkar.Activities.RegisterActivity;

public final class OtpResponseListener implements Response.Listener {

    public final OtpActivity activity;
    /**
     * Compared with "1" ignoring case. Only "1" leads to navigation; any other value calls
     * startResendTimer when the reply is a success.
     */
    public final String userType;

    public OtpResponseListener(OtpActivity activity, String userType) {
        this.activity = activity;
        this.userType = userType;
    }

    @Override
    public final void onResponse(Object reply) {
        String response = (String) reply;
        // The loader is dismissed before the reply is parsed, so it closes whatever the reply
        // contains.
        activity.loader.dismiss();
        String[] parts = response.split("~@~");
        if (parts[0].equalsIgnoreCase("0")) {
            if (userType.equalsIgnoreCase("1")) {
                Intent intent;
                // Part 2 equal to "0" leads to registration. Parts 1 and 5 and the activity's
                // userMobile are passed as extras under the keys user_id, document_verify and
                // user_moblie_no, spelled exactly like this.
                if (parts[2].equalsIgnoreCase("0")) {
                    // not registered yet
                    intent = new Intent(activity, RegisterActivity.class).putExtra("user_id", parts[1])
                            .putExtra("document_verify", parts[5]).putExtra("user_moblie_no", activity.userMobile);
                } else {
                    activity.editor.putBoolean("loggedin", true);
                    // An empty part 3 is left out so user_name has single spaces. For example,
                    // parts "A", "", "B" give "A B", and "A", "M", "B" give "A M B".
                    if (parts[3].equalsIgnoreCase("")) {
                        activity.editor.putString("user_name", parts[2] + " " + parts[4]);
                    } else {
                        activity.editor.putString("user_name", parts[2] + " " + parts[3] + " " + parts[4]);
                    }
                    activity.editor.putString("user_moblie", activity.userMobile);
                    activity.editor.putString("user_id", parts[1]);
                    // Parts 6 and 7 are stored without change as user_notification and
                    // user_counter. Together with parts 1 to 4, this path reads the reply up to
                    // index 7.
                    activity.editor.putString("user_notification", parts[6]);
                    activity.editor.putString("user_counter", parts[7]);
                    // On this login path the device is subscribed to the "global" messaging topic.
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    // apply writes all the edits at once without blocking, after loggedin and
                    // every user field have been put.
                    activity.editor.apply();
                    intent = new Intent(activity, Home.class);
                }
                // CLEAR_TASK with NEW_TASK removes OtpActivity and every activity below it, so the
                // target starts as the root of a fresh task. NO_HISTORY keeps the target out of
                // the history once the user leaves it.
                activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                activity.finish();
            } else {
                activity.startResendTimer();
            }
        } else {
            // On failure the text in part 1 is shown as it is in a long Snackbar.
            Snackbar.make(activity.rootLayout, parts[1], Snackbar.LENGTH_LONG).show();
        }
    }
}
