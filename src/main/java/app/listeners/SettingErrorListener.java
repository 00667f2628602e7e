/*
 * When a Volley request from the settings screen fails with a server error that carries a
 * response, shows the response body in a long snackbar on the scroll view. No loader is touched,
 * and errors of any other kind, or without a response, are dropped without a message.
 */
package app.listeners;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.SettingActivity;

import java.io.UnsupportedEncodingException;

public final class SettingErrorListener implements Response.ErrorListener {

    public final SettingActivity activity;

    public SettingErrorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError && networkResponse != null) {
            try {
                // The body is decoded with the charset given in the headers, or UTF-8 when none is
                // given; an unsupported charset is only logged.
                String message = new String(networkResponse.data,
                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                Snackbar.make(activity.scrollView, message, Snackbar.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
