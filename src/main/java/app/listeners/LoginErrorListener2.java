package app.listeners;

import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.LoginActivity;

import java.io.UnsupportedEncodingException;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

/*
 * Handles the error response from backend server and displays its body using snackbar
 */

public final class LoginErrorListener2 implements ErrorListener {

    public final LoginActivity activity;

    public LoginErrorListener2(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The loader is dismissed before the error is inspected, so it is dismissed on every kind of
        // error.
        activity.loader.dismiss();
        NetworkResponse networkResponse = error.networkResponse;
        // Only server errors that carry a response body show a message; timeouts and connection
        // errors show nothing.
        if (error instanceof ServerError && networkResponse != null) {
            try {
                // The body is decoded with the charset from the response headers, with "utf-8"
                // given as the fallback.
                String dataError = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                Snackbar.make(activity.loginLayout, dataError, Snackbar.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
