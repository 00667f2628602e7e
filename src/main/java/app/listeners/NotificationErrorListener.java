/*
 * Volley error handler for NotificationActivity that shows the server's error body as an error
 * toast. Only a ServerError that carries a network response is reported; timeouts, connection
 * failures and other error types produce nothing on screen.
 */
package app.listeners;

import android.widget.Toast;

import in.peldeto.miljulkar.Activities.NotificationActivity;

import java.io.UnsupportedEncodingException;
import com.android.volley.toolbox.HttpHeaderParser;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

public final class NotificationErrorListener implements Response.ErrorListener {

    public final NotificationActivity activity;

    public NotificationErrorListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // The null check on networkResponse means response.data and response.headers are only read
        // when an HTTP reply exists.
        if (error instanceof ServerError && response != null) {
            try {
                // show the server's error body, decoded with the response charset
                Toasty.error(activity, new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8")), Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException exception) {
                // parseCharset falls back to utf-8 when Content-Type names no charset. If the
                // header names a charset Java does not know, the code ends up here: the stack
                // trace is logged and no toast is shown.
                exception.printStackTrace();
            }
        }
    }
}
