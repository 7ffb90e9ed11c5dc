// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult, which no
// package registry serves. It holds only the codes that MainActivity and GooglePlayServicesUtil use.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
