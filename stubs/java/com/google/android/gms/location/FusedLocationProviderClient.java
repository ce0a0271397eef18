/* Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location),
 * which asks the Play services app for fixes. This one hands the requests to Android's
 * LocationManager (see LocationManagerUpdates), so a fix the LocationManager delivers reaches the
 * LocationCallback; the Tasks are play-services-tasks Tasks completed on the main looper. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Completes with the newest last known fix of the GPS and network providers, or null. */
    public Task<Location> getLastLocation() {
        return MainThreadTasks.completed(LocationManagerUpdates.lastLocation(context));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManagerUpdates.start(context, request, callback,
                location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))),
                looper);
        return MainThreadTasks.completed(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationManagerUpdates.stop(callback);
        return MainThreadTasks.completed(null);
    }
}
