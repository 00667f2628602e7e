package app.listeners;

import android.location.Location;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stores the device location on the create-MOQ screen.
 */
public final class CreateMoqLocationListener implements OnSuccessListener {
    public final CreateMoqActivity activity;

    @Override
    public final void onSuccess(Object result) {
        CreateMoqActivity createMoqActivity = activity;
        Location location = (Location) result;
        // A null location leaves the earlier values unchanged.
        if (location != null) {
            // Latitude goes into latitude and longitude into longitude, the fields that are sent.
            createMoqActivity.latitude = String.valueOf(location.getLatitude());
            createMoqActivity.longitude = String.valueOf(location.getLongitude());
        }
    }

    public CreateMoqLocationListener(CreateMoqActivity activity) {
        this.activity = activity;
    }
}
