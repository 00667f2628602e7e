/*
 * Stores the device coordinates on the RFQ creation screen, as decimal strings, when a location
 * lookup succeeds.
 */
package app.listeners;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

public final class CreateRfqLocationListener2 implements OnSuccessListener {
    public final CreateRfqActivity activity;
    
    public CreateRfqLocationListener2(CreateRfqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        // A lookup can succeed with a null result when no location is known. In that case the
        // previous latitude and longitude are kept.
        if (location != null) {
            activity.latitude = String.valueOf(location.getLatitude());
            activity.longitude = String.valueOf(location.getLongitude());
        }
    }
}
