/*
 * Decodes a ServerError body for the MOQ history screen and shows it through that fragment's
 * context. The charset comes from the response headers, with utf-8 as the fallback.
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
 * Shows the server's error body as a toast for the MOQ history screen; other errors or errors
 * without a response are ignored.
 */
public final class HistoryErrorListener
implements Response.ErrorListener {
    public final MoqHistoryFragment2 fragment;

    public HistoryErrorListener(MoqHistoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (error instanceof ServerError && response != null) {
            try {
                // Decodes with the header charset, or "utf-8" if none is given. If the name is
                // unsupported, the catch below logs it and no toast appears.
                String message = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                Toasty.error(fragment.getContext(), message, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
