/*
 * Handles the Picasso load of the profile thumbnail. If the load fails, the app logo, cut to a
 * circle, is loaded into the profile image view in its place; a successful load needs nothing
 * further.
 */
package app.listeners;

import app.auction.ui.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import in.peldeto.miljulkar.Activities.ProfileActivity;
import in.peldeto.miljulkar.R;

public class ProfileThumbLoadCallback implements Callback {
    public final ProfileActivity activity;

    public ProfileThumbLoadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // Fall back to the logo
        RequestCreator request = Picasso.with(activity)
                .load(R.drawable.logo);
        request.transform(new CircleTransform());
        // The null callback keeps a failure of the logo load from calling onError again.
        request.into(activity.profileImage, null);
    }

    @Override
    public void onSuccess() {
    }
}
