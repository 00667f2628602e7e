/*
 * Volley error handler for OtpActivity. It always hides the loader. For a ServerError that carries
 * a response, it also shows the body text in a long Snackbar on rootLayout; other failures only
 * hide the loader.
 */
package app.listeners;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.OtpActivity;

import java.io.UnsupportedEncodingException;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

public final class OtpErrorListener implements Response.ErrorListener {

    public final OtpActivity activity;

    public OtpErrorListener(OtpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The loader is dismissed before anything else, so it closes on every error, including
        // errors that show no message.
        activity.loader.dismiss();
        NetworkResponse response = error.networkResponse;
        if (error instanceof ServerError && response != null) {
            try {
                // The charset comes from the Content-Type header and defaults to utf-8. An unknown
                // charset name goes to the catch block, where no Snackbar appears.
                String message = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                Snackbar.make(activity.rootLayout, message, Snackbar.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
