/*
 * Success callback of a location task for the MOQ product screen. When a Location arrives, its
 * latitude and longitude are stored on the activity as strings and written to the debug log. A
 * null result changes nothing.
 */
package app.listeners;

import android.location.Location;
import android.util.Log;

import in.peldeto.miljulkar.Activities.MoqProductActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class MoqLocationListener implements OnSuccessListener {
    public final MoqProductActivity activity;

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        if (location != null) {
            activity.latitude = String.valueOf(location.getLatitude());
            activity.longitude = String.valueOf(location.getLongitude());
            // Logs both stored strings joined by "~@~" under the tag "lat long".
            Log.d("lat long", activity.latitude + "~@~" + activity.longitude);
        }
    }

    public MoqLocationListener(MoqProductActivity activity) {
        this.activity = activity;
    }
}
