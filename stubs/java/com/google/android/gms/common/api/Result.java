// Stand-in for Google Play services (a host program on a device): the result of a call.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
