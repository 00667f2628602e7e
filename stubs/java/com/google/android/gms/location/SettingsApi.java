// Stand-in for Google Play services location (a host program on a device): the settings check
// answers from android.location.LocationManager: 0 (success) when a provider is on, else 6
// (resolution required).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        // The request is ignored here, unlike Play services, which checks what it asks for.
        boolean on = !manager.getProviders(true).isEmpty();
        return new PendingResult<>(new LocationSettingsResult(new Status(on ? 0 : 6)));
    }
}
