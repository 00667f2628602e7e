/*
 * Receives a location lookup result and stores its latitude and longitude as decimal strings on
 * the activity; a null location leaves both fields holding whatever they had before.
 */
package app.listeners;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import in.peldeto.miljulkar.Activities.CreateRfqActivity;

public final class CreateRfqLocationListener implements OnSuccessListener {
    public final CreateRfqActivity activity;

    public CreateRfqLocationListener(CreateRfqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        if (location != null) {
            activity.latitude = String.valueOf(location.getLatitude());
            activity.longitude = String.valueOf(location.getLongitude());
        }
    }
}
