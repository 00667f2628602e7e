/*
 * Closes the profile screen's loader when a Volley request fails; the error is neither read nor
 * shown.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.peldeto.miljulkar.Activities.ProfileActivity;

public final class ProfileImageErrorListener implements Response.ErrorListener {

    public final ProfileActivity activity;

    public ProfileImageErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loader.dismiss();
    }
}
