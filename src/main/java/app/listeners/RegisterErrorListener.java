/*
 * Handles a failed registration request. The loader is dismissed first. Then, for a server error
 * that carries a response, the body text is shown in a long snackbar on the register layout. Other
 * errors, such as timeouts, close the loader with no message.
 */
package app.listeners;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.RegisterActivity;

import java.io.UnsupportedEncodingException;

public final class RegisterErrorListener implements Response.ErrorListener {

    public final RegisterActivity activity;

    public RegisterErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.dismiss();
        NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError && networkResponse != null) {
            try {
                // The charset comes from the response headers, falling back to UTF-8; an
                // unsupported name is only logged.
                String message = new String(networkResponse.data,
                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                Snackbar.make(activity.registerLayout, message, Snackbar.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
