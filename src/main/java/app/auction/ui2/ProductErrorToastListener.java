/*
 * Volley error callback for an RfqCategoryFragment, which supplies only the Context for the error
 * toast showing the server's reply text.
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
 * Shows the server's error body as a toast for errors of type ServerError with a response; other
 * errors produce no message.
 */
public final class ProductErrorToastListener implements Response.ErrorListener {
    public final RfqCategoryFragment fragment;

    public ProductErrorToastListener(RfqCategoryFragment rfqCategoryFragment) {
        this.fragment = rfqCategoryFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // Both checks must pass: the type test excludes timeouts and network failures, and the
        // null test covers a ServerError that arrived without a response.
        if ((volleyError instanceof ServerError) && networkResponse != null) {
            try {
                Toasty.error(fragment.getContext(), new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")), Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e) {
                // Reached when the header names a charset the runtime does not support; the toast
                // is then skipped.
                e.printStackTrace();
            }
        }
    }
}
