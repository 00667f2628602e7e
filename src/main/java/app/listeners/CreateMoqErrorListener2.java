/*
 * Handles a failed Volley request from the MOQ creation screen. It closes the progress display
 * and, for server errors that carry a response, shows the response body in a long Snackbar.
 */
package app.listeners;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

import java.io.UnsupportedEncodingException;
import com.android.volley.toolbox.HttpHeaderParser;

public final class CreateMoqErrorListener2 implements Response.ErrorListener {
    public final CreateMoqActivity activity;

    public CreateMoqErrorListener2(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // This runs before any check, so the progress display closes on every kind of error.
        // Timeouts and connection errors close it and show nothing.
        activity.progressHelper.dismiss();
        NetworkResponse response = error.networkResponse;
        // Show the body of a server error to the user
        if (error instanceof ServerError && response != null) {
            try {
                // The charset comes from the response's Content-Type header, with utf-8 as the
                // fallback. An unsupported charset name lands in the catch, so no message is
                // shown.
                String message = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                Snackbar.make(activity.contentView, message, Snackbar.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
