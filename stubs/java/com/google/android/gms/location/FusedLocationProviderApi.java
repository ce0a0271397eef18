/* Stand-in for com.google.android.gms.location.FusedLocationProviderApi (play-services-location),
 * the older GoogleApiClient form of the fused provider (LocationServices.FusedLocationApi). Like
 * FusedLocationProviderClient it runs on Android's LocationManager; the updates a client requested
 * stop when that client disconnects. The calls return nothing here (the library's PendingResult is
 * never read by the app). */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    FusedLocationProviderApi() {}

    public Location getLastLocation(GoogleApiClient client) {
        return LocationManagerUpdates.lastLocation(client.getContext());
    }

    /** Updates arrive on the calling thread's Looper. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManagerUpdates updates = LocationManagerUpdates.start(client.getContext(), request, listener,
                listener::onLocationChanged, null);
        client.releaseOnDisconnect(updates::remove);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LocationManagerUpdates.stop(listener);
    }
}
