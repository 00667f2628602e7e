/*
 * Volley error callback bound to an RfqHistoryFragment2, reading nothing from it but the Context
 * needed to show the toast.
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

/**
 * Shows the server's error body as a toast for ServerError errors with a response; other errors
 * produce nothing.
 */
public final class RfqHistoryErrorListener implements Response.ErrorListener {
    public final RfqHistoryFragment2 fragment;

    public RfqHistoryErrorListener(RfqHistoryFragment2 rfqHistoryFragment2) {
        this.fragment = rfqHistoryFragment2;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // Only a ServerError with a networkResponse has a body to show; any other failure ends
        // here with no feedback.
        if ((volleyError instanceof ServerError) && networkResponse != null) {
            try {
                // parseCharset reads the charset parameter of Content-Type, so a body sent as
                // charset=UTF-16 decodes as UTF-16, else as utf-8.
                Toasty.error(fragment.getContext(), new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")), Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
