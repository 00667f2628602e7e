/*
 * Shows the body of an HTTP error reply as an error toast on the MOQ history fragment.
 */
package app.auction.ui2;

import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import com.android.volley.toolbox.HttpHeaderParser;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

public final class MoqHistoryErrorListener2 implements Response.ErrorListener {
    public final MoqHistoryFragment fragment;

    public MoqHistoryErrorListener2(MoqHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        NetworkResponse networkResponse = volleyError.networkResponse;
        // Only a ServerError with a response is reported; other failures, such as timeouts or no
        // connection, show nothing.
        if (volleyError instanceof ServerError && networkResponse != null) {
            try {
                // The charset comes from the Content-Type header, or utf-8 when none is named. An
                // unsupported charset falls into the catch, so no toast appears.
                String message = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));

                Toasty.error(fragment.getContext(), message, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
