/*
 * Shows the message part of a settings reply in a long Snackbar.
 */
package app.listeners;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.SettingActivity;

public final class SettingSnackbarResponseListener implements Response.Listener {
    public final SettingActivity activity;

    public SettingSnackbarResponseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String text = (String) response;
        // The message is the part after the "~@~" separator
        String[] parts = text.split("~@~");
        // The reply must contain "~@~": "1~@~Saved" shows "Saved", while a reply without the
        // separator splits into one part, and parts[1] then throws ArrayIndexOutOfBoundsException.
        Snackbar.make(activity.contentView, parts[1], Snackbar.LENGTH_LONG).show();
    }
}
