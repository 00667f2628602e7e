/*
 * Handles a failed Volley request on the MOQ product screen. It closes the loading display and,
 * for server errors that carry a response, shows the response body as a short error toast.
 */
package app.listeners;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import in.peldeto.miljulkar.Activities.MoqProductActivity;

import java.io.UnsupportedEncodingException;
import com.android.volley.toolbox.HttpHeaderParser;
import es.dmoral.toasty.Toasty;

public final class MoqProductErrorListener2 implements Response.ErrorListener {
    public final MoqProductActivity activity;

    public MoqProductErrorListener2(MoqProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // This runs first, so the loading display closes on every error. Timeouts and connection
        // errors close it without a message.
        activity.loadingHelper.dismiss();
        NetworkResponse response = error.networkResponse;
        // Show the body of a server error to the user
        if (error instanceof ServerError && response != null) {
            try {
                // The charset comes from the Content-Type header, with utf-8 as the fallback. An
                // unsupported charset name is only logged and shows nothing.
                Toasty.error(activity, new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8")), Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
