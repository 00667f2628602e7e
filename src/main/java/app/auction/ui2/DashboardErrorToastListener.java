/*
 * Volley error callback tied to a DashboardFragment, which it uses only as the Context for a
 * Toasty error toast carrying the raw response body.
 */
package app.auction.ui2;

import android.widget.Toast;
import in.peldeto.miljulkar.Fragment.DashboardFragment;

import java.io.UnsupportedEncodingException;
import com.android.volley.toolbox.HttpHeaderParser;
import es.dmoral.toasty.Toasty;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

/**
 * Shows the server's error body as a toast for errors of type ServerError that have a response; other
 * errors are dropped without feedback.
 */
public final class DashboardErrorToastListener implements Response.ErrorListener {
    public final DashboardFragment fragment;

    public DashboardErrorToastListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // Timeouts and connection failures are not ServerError, and a ServerError may lack a
        // response, so both cases fall through silently.
        if ((volleyError instanceof ServerError) && networkResponse != null) {
            try {
                // Decoding uses the Content-Type charset, e.g. charset=ISO-8859-1 gives Latin-1,
                // or utf-8 if the header names none.
                Toasty.error(fragment.getContext(), new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")), Toast.LENGTH_SHORT, true).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
