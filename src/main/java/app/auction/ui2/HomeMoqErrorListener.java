/*
 * Reports a failed Volley request from the home MOQ screen as an error toast that contains the raw
 * server response text. Nothing is shown unless the error is a ServerError with a network
 * response, so timeouts and lost connections stay silent.
 */
package app.auction.ui2;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import es.dmoral.toasty.Toasty;
import in.peldeto.miljulkar.Fragment.HomeMoqFragment;

import java.io.UnsupportedEncodingException;

public final class HomeMoqErrorListener implements Response.ErrorListener {
    public final HomeMoqFragment fragment;

    public HomeMoqErrorListener(HomeMoqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NetworkResponse response = volleyError.networkResponse;
        if (volleyError instanceof ServerError && response != null) {
            try {
                // Decoding follows the Content-Type charset and falls back to UTF-8. For an
                // unknown charset the exception is only printed and no toast appears.
                String message = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                Toasty.error(fragment.getContext(), message, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
