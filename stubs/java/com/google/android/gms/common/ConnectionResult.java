// Stand-in for Google Play services (a host program on a device): why a connection failed.
package com.google.android.gms.common;

public class ConnectionResult {
}
