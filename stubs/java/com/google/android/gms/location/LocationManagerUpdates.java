/* Part of the stand-in for play-services-location: runs a fused LocationRequest on Android's
 * LocationManager, since the fused provider itself lives in the Play services app. Each request
 * listens to the GPS and network providers with the request's fastest interval as the minimum
 * time, hands every fix to its receiver on the given Looper, and ends when it is removed, when it
 * has delivered its number of updates or when its duration has run out. */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Consumer;

final class LocationManagerUpdates implements android.location.LocationListener {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    // One request per callback or listener, as in the fused provider: a new request replaces the old.
    private static final Map<Object, LocationManagerUpdates> ACTIVE = new IdentityHashMap<>();

    private final LocationManager locationManager;
    private final Object key;
    private final Consumer<Location> receiver;
    private final Handler handler;
    private int remainingUpdates;
    private volatile boolean active = true;

    private LocationManagerUpdates(LocationManager locationManager, Object key, Consumer<Location> receiver,
            Looper looper, int maxUpdates) {
        this.locationManager = locationManager;
        this.key = key;
        this.receiver = receiver;
        this.handler = new Handler(looper);
        this.remainingUpdates = maxUpdates;
    }

    /** A null looper means the calling thread's, as in the legacy API. */
    static LocationManagerUpdates start(Context context, LocationRequest request, Object key,
            Consumer<Location> receiver, Looper looper) {
        checkLocationPermission(context);
        stop(key);
        Looper deliveryLooper = looper != null ? looper : Looper.myLooper();
        LocationManagerUpdates updates = new LocationManagerUpdates(locationManager(context), key, receiver,
                deliveryLooper, request.getMaxUpdates());
        synchronized (ACTIVE) {
            ACTIVE.put(key, updates);
        }
        for (String provider : PROVIDERS) {
            updates.locationManager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(), 0f,
                    updates, deliveryLooper);
        }
        if (request.getDurationMillis() != Long.MAX_VALUE) {
            updates.handler.postDelayed(updates::remove, request.getDurationMillis());
        }
        return updates;
    }

    static void stop(Object key) {
        LocationManagerUpdates updates;
        synchronized (ACTIVE) {
            updates = ACTIVE.get(key);
        }
        if (updates != null) {
            updates.remove();
        }
    }

    /** The newest of the GPS and network providers' last known fixes, or null when neither has one. */
    static Location lastLocation(Context context) {
        checkLocationPermission(context);
        LocationManager locationManager = locationManager(context);
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null
                    || location.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos()
                    || (location.getElapsedRealtimeNanos() == newest.getElapsedRealtimeNanos()
                        && location.getTime() > newest.getTime()))) {
                newest = location;
            }
        }
        return newest;
    }

    /** Like the fused provider, refuses a caller holding neither location permission. */
    private static void checkLocationPermission(Context context) {
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations.");
        }
    }

    // The application's LocationManager, the one a test reaches through the application context.
    private static LocationManager locationManager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    void remove() {
        active = false;
        synchronized (ACTIVE) {
            if (ACTIVE.get(key) == this) {
                ACTIVE.remove(key);
            }
        }
        locationManager.removeUpdates(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!active) {
            return;
        }
        remainingUpdates--;
        if (remainingUpdates <= 0) {
            remove();
        }
        receiver.accept(location);
    }
}
