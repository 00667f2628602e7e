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
 * Error listener that shows the server's error body as a toast, only for errors of type ServerError
 * that carry a network response; every other error is silently ignored.
 */
public final class MoqCategoryErrorListener implements Response.ErrorListener {
    /**
     * The fragment stays reachable until the request delivers its error.
     */
    public final MoqCategoryFragment fragment;

    public MoqCategoryErrorListener(MoqCategoryFragment moqCategoryFragment) {
        this.fragment = moqCategoryFragment;
    }

    /**
     * No view is changed here, so the screen stays as it was when the request went out.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        if ((volleyError instanceof ServerError) && networkResponse != null) {
            try {
                // The body bytes are decoded with the charset taken from the response
                // headers, falling back to "utf-8"; an unknown charset name throws and only prints
                // a stack trace.
                Toasty.error(fragment.getContext(), new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")), Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
