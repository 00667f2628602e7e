/*
 * Receives the result of a location task and copies its latitude and longitude onto the activity
 * as decimal strings, for example 12.5 becomes "12.5".
 */
package app.listeners;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import in.peldeto.miljulkar.Activities.SellerBuyerActivity;

/**
 * Stores the last known position.
 */
public final class SellerBuyerLocationListener implements OnSuccessListener<Location> {

    public final SellerBuyerActivity activity;

    public SellerBuyerLocationListener(SellerBuyerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location) {
        // The task can succeed with a null location when none is known; the earlier latitude and
        // longitude then stay as they were.
        if (location != null) {
            activity.latitude = String.valueOf(location.getLatitude());
            activity.longitude = String.valueOf(location.getLongitude());
        }
    }
}
