package app.listeners;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

import java.io.UnsupportedEncodingException;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

/**
 * Error handler for creating an RFQ. It dismisses the helper and shows a server body only for
 * ServerError errors.
 */
public final class CreateRfqErrorListener2 implements Response.ErrorListener {
    public final CreateRfqActivity activity;

    // Shows the server's error body, decoded with the response charset
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        activity.loader.dismiss();
        // With no network response, for example a timeout, nothing is shown beyond dismissing the
        // helper.
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (volleyError instanceof ServerError) {
            if (networkResponse != null) {
                try {
                    // Uses the charset from the response headers, falling back to utf-8.
                    String message = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                    Snackbar.make(activity.nestedScrollView, message, Snackbar.LENGTH_LONG).show();
                } catch (UnsupportedEncodingException exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    public CreateRfqErrorListener2(CreateRfqActivity activity) {
        this.activity = activity;
    }
}
