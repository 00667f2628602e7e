/*
 * Receives the result of a location request and copies its latitude and longitude into
 * CreateMoqActivity as decimal strings.
 */
package app.listeners;

import android.location.Location;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class CreateMoqLocationListener2 implements OnSuccessListener {

    public final CreateMoqActivity activity;

    public CreateMoqLocationListener2(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        // A successful task can still deliver a null location; in that case latitude and longitude
        // keep whatever values they already had.
        if (location != null) {
            activity.latitude = String.valueOf(location.getLatitude());
            activity.longitude = String.valueOf(location.getLongitude());
        }
    }
}
