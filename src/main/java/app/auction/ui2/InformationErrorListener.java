/*
 * Volley error listener for the auction information screen. Only a ServerError that carries a
 * response is shown: its body is decoded and displayed as an error toast.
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

public final class InformationErrorListener
implements Response.ErrorListener {
    public final AuctionInformationFragment fragment;

    public InformationErrorListener(AuctionInformationFragment auctionInformationFragment) {
        this.fragment = auctionInformationFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (error instanceof ServerError && response != null) {
            try {
                // The charset comes from the Content-Type header, with "utf-8" as the fallback. An
                // unsupported name is caught below and only logged.
                String message = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                Toasty.error(fragment.getContext(), message, Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
