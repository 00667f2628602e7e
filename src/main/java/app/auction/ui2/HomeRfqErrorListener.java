/*
 * Shows the body of an HTTP error reply as an error toast on the home RFQ fragment.
 */
package app.auction.ui2;

import android.widget.Toast;

import in.peldeto.miljulkar.Fragment.HomeRfqFragment;

import java.io.UnsupportedEncodingException;
import com.android.volley.toolbox.HttpHeaderParser;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

public final class HomeRfqErrorListener implements Response.ErrorListener {
    public final HomeRfqFragment fragment;

    public HomeRfqErrorListener(HomeRfqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        NetworkResponse networkResponse = volleyError.networkResponse;
        // Only a ServerError that carries a response is reported; timeouts, lost connections and
        // other failures end without any message.
        if (volleyError instanceof ServerError && networkResponse != null) {
            try {
                // The charset is read from the reply's Content-Type header, with utf-8 when none
                // is named. An unknown charset lands in the catch, and no toast is shown.
                String message = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));

                Toasty.error(fragment.getContext(), message, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
