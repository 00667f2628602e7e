/*
 * Copies the coordinates from a successful location lookup onto the activity as decimal strings. A
 * null result is ignored, so the activity's latitude and longitude keep whatever values they
 * already held.
 */
package app.listeners;

import android.location.Location;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CreateMoqLocationListener implements OnSuccessListener {
    public final CreateMoqActivity activity;

    @Override
    public final void onSuccess(Object result) {
        // The task hands over an untyped result, so it is cast to Location here.
        Location location = (Location) result;
        if (location != null) {
            // Latitude goes into latitude and longitude into longitude, the fields that are sent.
            activity.latitude = String.valueOf(location.getLatitude());
            activity.longitude = String.valueOf(location.getLongitude());
        }
    }

    public CreateMoqLocationListener(CreateMoqActivity activity) {
        this.activity = activity;
    }
}
