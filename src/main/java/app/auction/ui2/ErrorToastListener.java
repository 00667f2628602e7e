/*
 * Volley error listener for the RFQ history screen. It turns a server error's body into an error
 * toast on the fragment's context.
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

public final class ErrorToastListener
implements Response.ErrorListener {
    public final RfqHistoryFragment fragment;

    public ErrorToastListener(RfqHistoryFragment rfqHistoryFragment) {
        this.fragment = rfqHistoryFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Only a ServerError with a network response carries a body; all other errors are dropped
        // silently.
        if (error instanceof ServerError && response != null) {
            try {
                // The charset comes from the response's Content-Type header, or "utf-8" if none is
                // given. The raw bytes are decoded as is, so the toast shows whatever text the
                // server sent.
                String message = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                Toasty.error(fragment.getContext(), message, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
