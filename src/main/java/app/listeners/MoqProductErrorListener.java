/*
 * Handles a failed product details request. The loader is dismissed first in every case. Then, for
 * a server error that came with a response, the response body is shown as an error toast.
 * Timeouts, lost connections and other kinds of error close the loader and show nothing.
 */
package app.listeners;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.Activities.MoqProductActivity;

import java.io.UnsupportedEncodingException;

public final class MoqProductErrorListener implements Response.ErrorListener {

    public final MoqProductActivity activity;

    public MoqProductErrorListener(MoqProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingHelper.dismiss();
        NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError && networkResponse != null) {
            try {
                // The body is decoded with the charset named in the response headers, or UTF-8
                // when none is named; an unsupported charset name is only logged.
                String message = new String(networkResponse.data,
                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                Toasty.error(activity, message, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
