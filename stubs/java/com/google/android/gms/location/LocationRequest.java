// Stand-in for Google Play services location (a host program on a device): how often to locate.
package com.google.android.gms.location;

public class LocationRequest {

    public int priority;
    public long interval, fastestInterval;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }
}
