// Stand-in for the EasyWayLocation library (not served): hands the listener the newest last known
// location of android.location.LocationManager, then each later fix of its providers.
package com.example.easywaylocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class EasyWayLocation {

    private final Context context;
    private final Listener listener;
    private LocationListener updates;

    /**
     * requireFineGranularity is ignored in this stub, while the library uses it to choose how
     * accurate the requested fixes are.
     */
    public EasyWayLocation(Context context, boolean requireFineGranularity, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.currentLocation(location);
            }
        };
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
            manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
        }
        listener.locationOn();
        if (best != null) {
            listener.currentLocation(best);
        }
    }

    /** Stops the fixes that startLocation asked for. */
    public void endUpdates() {
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
        }
    }
}
