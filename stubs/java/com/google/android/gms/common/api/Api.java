// Stand-in for Google Play services (a host program on a device): an API a client may use.
package com.google.android.gms.common.api;

public final class Api {
}
