/*
 * Handles the result of a location settings check for a DashboardFragment. Status 0 starts an
 * EasyWayLocation tracker in fragment.locationTracker, then tests every entry of
 * fragment.permissions; if all are granted the tracker is ended and a fresh one started, otherwise
 * the permissions are requested with code 100. Status 6 launches the status's resolution on the
 * fragment's activity with request code 1; any other code, 8502 included, returns after at most a
 * log line.
 */
package app.auction.ui2;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.example.easywaylocation.EasyWayLocation;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

import in.peldeto.miljulkar.Fragment.DashboardFragment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class LocationSettingsResultListener implements ResultCallback<LocationSettingsResult> {
    public final DashboardFragment fragment;

    public LocationSettingsResultListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        int statusCode = status.getStatusCode();
        // Branch order: 0 goes to the else block, 6 tries a resolution, and every other code only
        // returns, 8502 logging first.
        if (statusCode != 0) {
            if (statusCode != 6) {
                if (statusCode == 8502) {
                    Log.e("Location_Sample_Logs", "onResult: 3333");
                    return;
                }
                return;
            }
            Log.e("Location_Sample_Logs", "onResult: 2222");
            try {
                // The outcome reaches the activity's result callback under request code 1; a
                // SendIntentException is only logged, leaving the settings unresolved.
                status.startResolutionForResult(fragment.getActivity(), 1);
            } catch (IntentSender.SendIntentException e) {
                Log.e("Applicationsett", e.toString());
            }
        } else {
            // A tracker is started here, before the permission check, and may be replaced by a new
            // one below.
            fragment.locationTracker = new EasyWayLocation(fragment.getActivity(), false, fragment);
            fragment.locationTracker.startLocation();
            Log.e("Location_Sample_Logs", "onResult: 1111");
            Context context = fragment.getContext();
            String[] permissions = fragment.permissions;
            boolean granted = true;
            // Below API 23 permissions are granted at install, so granted stays true and tracking
            // starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A null context or permission array also leaves granted true.
                if (!(context == null || permissions == null)) {
                    int length = permissions.length;
                    int i = 0;
                    // Stops at the first permission not granted, e.g. two permissions with the
                    // second denied ends at i = 1 with granted false; an empty array leaves
                    // granted true.
                    while (true) {
                        if (i >= length) {
                            break;
                        } else if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
            // Ask for the missing permissions, otherwise start tracking again
            if (!granted) {
                ActivityCompat.requestPermissions(fragment.getActivity(), fragment.permissions, 100);
            } else {
                // The tracker from the first start is ended before its field is overwritten, so
                // the old instance stops its updates.
                fragment.locationTracker.endUpdates();
                fragment.locationTracker = new EasyWayLocation(fragment.getActivity(), false, fragment);
                fragment.locationTracker.startLocation();
            }
        }
    }
}
