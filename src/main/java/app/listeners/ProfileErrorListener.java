/*
 * On a failed profile request, dismisses the loader. Only for a server error that carries a
 * response does it also show the response body as a snackbar over the scroll view. The body is
 * decoded with the charset from the response headers, falling back to UTF-8; an unsupported
 * charset is logged and no message is shown. Other errors, such as timeouts, only close the
 * loader.
 */
package app.listeners;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.ProfileActivity;

import java.io.UnsupportedEncodingException;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.ServerError;

public final class ProfileErrorListener implements Response.ErrorListener {
    public final ProfileActivity activity;

    public ProfileErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        activity.loader.dismiss();
        NetworkResponse networkResponse = volleyError.networkResponse;
        if ((volleyError instanceof ServerError) && networkResponse != null) {
            try {
                Snackbar.make(activity.scrollView, new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8")), Snackbar.LENGTH_LONG).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
