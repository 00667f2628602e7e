package app.listeners;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import in.peldeto.miljulkar.Activities.MoqProductActivity;

import java.io.UnsupportedEncodingException;

/**
 * Volley error callback for the product screen. It always dismisses the progress dialog, then
 * shows the server error body when there is one.
 */
public final class MoqProductErrorListener2 implements Response.ErrorListener {
    public final MoqProductActivity activity;

    public MoqProductErrorListener2(MoqProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MoqProductActivity activity = this.activity;
        activity.progressHelper.dismiss();
        NetworkResponse response = error.networkResponse;
        // Show the body of a server error to the user
        if (error instanceof ServerError && response != null) {
            try {
                // The body is decoded with the charset from the response headers, falling back to
                // "utf-8".
                e.a.a.a_2.b(activity, new String(response.data, b.t.v.c_2.q(response.headers, "utf-8")), 0, true).show();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            }
        }
    }
}
