/* Stand-in for com.google.android.gms.location.LocationServices (play-services-location): the
 * entry points to the fused location stand-ins. */
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>();
    /**
     * Updates requested through this shared instance run on Android's LocationManager, not the
     * Play services fused provider.
     */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
