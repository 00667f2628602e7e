/*
 * Turns a failed request from the second MOQ history fragment into an error toast that shows the
 * decoded server response. Only ServerError instances that carry a network response reach the
 * toast; other errors are dropped.
 */
package app.auction.ui2;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import es.dmoral.toasty.Toasty;

import java.io.UnsupportedEncodingException;

public final class ProductHistoryErrorListener implements Response.ErrorListener {
    public final MoqHistoryFragment2 fragment;

    public ProductHistoryErrorListener(MoqHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NetworkResponse response = volleyError.networkResponse;
        if (volleyError instanceof ServerError && response != null) {
            try {
                // The Content-Type charset decides how the bytes become text, with UTF-8 used when
                // none is given. An unsupported charset is printed and nothing is shown.
                String message = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                Toasty.error(fragment.getContext(), message, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
