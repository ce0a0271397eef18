/* Stand-in for com.google.android.gms.location.LocationCallback (play-services-location): what a
 * FusedLocationProviderClient calls with each fix. */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {}
}
