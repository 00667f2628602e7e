package app.listeners;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import in.peldeto.miljulkar.Activities.ProfileActivity;

import java.io.UnsupportedEncodingException;

public final class ProfileErrorListener implements Response.ErrorListener {
    public final ProfileActivity activity;

    public ProfileErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProfileActivity activity = this.activity;
        activity.loader.dismiss();
        NetworkResponse networkResponse = volleyError.networkResponse;
        if ((volleyError instanceof c.a.b.t) && networkResponse != null) {
            try {
                Snackbar.make(activity.scrollView, new String(networkResponse.data, b.t.v.c_2.q(networkResponse.headers, "utf-8")), 0).k();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
