/*
 * Handles the login reply, split on the ~@~ separator. Status "0" opens OtpActivity with the user
 * ID from the second part and the saved number, then closes login; any other status shows the
 * second part in a snackbar. The loader is dismissed first in both cases.
 */
package app.listeners;

import android.content.Intent;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.LoginActivity;
import in.peldeto.miljulkar.Activities.OtpActivity;

public final class LoginResponseListener implements Response.Listener {
    public final LoginActivity activity;

    public LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object reply) {
        String response = (String) reply;
        activity.loader.dismiss();
        String[] split = response.split("~@~");
        if (split[0].equalsIgnoreCase("0")) {
            activity.startActivity(new Intent(activity, OtpActivity.class).putExtra("user_id", split[1]).putExtra("user_moblie_no", activity.savedNumber));
            activity.finish();
            return;
        }
        Snackbar.make(activity.loginLayout, split[1], Snackbar.LENGTH_LONG).show();
    }
}
