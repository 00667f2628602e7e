/*
 * Records the device's last location on the RFQ product screen when the location task succeeds,
 * and logs the pair for debugging.
 */
package app.listeners;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import in.peldeto.miljulkar.Activities.RfqProductActivity;

public final class RfqProductCoordinatesListener implements OnSuccessListener {
    public final RfqProductActivity activity;
    
    public RfqProductCoordinatesListener(RfqProductActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        // A successful task can still deliver null when no location is known. The stored
        // coordinates then stay as they were.
        if (location != null) {
            activity.latitude = String.valueOf(location.getLatitude());
            activity.longitude = String.valueOf(location.getLongitude());
            // The "~@~" joiner appears only in this log line; the stored values are plain decimal
            // strings.
            Log.d("lat long", activity.latitude + "~@~" + activity.longitude);
        }
    }
}
