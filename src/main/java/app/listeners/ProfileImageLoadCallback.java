/*
 * Handles the Picasso load of the profile image. On failure it loads the app logo, cut to a circle
 * by CircleTransform, into the same profile image view; success needs no action.
 */
package app.listeners;

import app.auction.ui.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import in.peldeto.miljulkar.Activities.ProfileActivity;
import in.peldeto.miljulkar.R;

public class ProfileImageLoadCallback implements Callback {
    public final ProfileActivity activity;

    public ProfileImageLoadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        // Fall back to the logo
        RequestCreator request = Picasso.with(activity)
                .load(R.drawable.logo);
        request.transform(new CircleTransform());
        // With a null callback, a failing logo load does not come back into onError.
        request.into(activity.profileImage, null);
    }

    @Override
    public void onSuccess() {
    }
}
