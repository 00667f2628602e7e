package app.listeners;

import android.location.Location;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Checks if there is a valid location, if yes then stores its latitude and longitude in the activity.
 */

public final class LocationSuccessListener implements OnSuccessListener {

    public final SellerBuyerActivity activity;

    public LocationSuccessListener(SellerBuyerActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with the location result; a null location leaves the stored values as they were.
     */
    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        if (location != null) {
            activity.latitude = String.valueOf(location.getLatitude());
            activity.longitude = String.valueOf(location.getLongitude());
        }
    }
}
