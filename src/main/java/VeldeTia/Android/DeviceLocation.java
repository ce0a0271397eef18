/*
 * Obtains one location fix from a single provider and blocks the calling thread until it is ready.
 * start() checks that the provider is enabled, then starts a Looper thread that registers the
 * location listener, plus a satellite status listener for GPS. It then waits on this object's
 * monitor in startTimeout. The listener callbacks set locationFound or locationFoundPrecise and
 * call interruptTimeout, which wakes the waiter only once locationReady() agrees. When the wait
 * ends, stopLocationUpdates removes the listeners and quits the Looper, which ends the thread, and
 * the results stay in the public fields.
 */
package VeldeTia.Android;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Collects one location fix from a single provider, blocking the caller in start() until the fix
 * is good enough, the provider turns off, the location permission is found missing, or the
 * timeout ends.
 */
public class DeviceLocation {

    private static final String TAG = "DeviceLocation";
    private final Object lock = new Object();
    public LocationManager locationManager;
    public GpsStatus gpsStatus;

    /**
     * Counts the satellites used in the current fix. A GPS fix becomes precise only when more than
     * three satellites are in use and an accurate fix has already arrived, so 4 satellites with
     * locationFound set the flag, while 3 do not. getGpsStatus is passed the previous object so it
     * can be refilled.
     */
    public GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    try {
                        // Get number of satellites in use
                        gpsStatus = locationManager.getGpsStatus(gpsStatus);
                        satellites = 0;
                        for (GpsSatellite sat : gpsStatus.getSatellites()) {
                            if (sat.usedInFix()) {
                                satellites++;
                            }
                        }
                        if (satellites > 3 && locationFound) {
                            locationFoundPrecise = true;
                            interruptTimeout();
                        }
                    } catch (
                            SecurityException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        android.util.Log.e("E PERM GPS onGpsStatChg", "" + e);
                    }
            }
        }
    };

    public LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location loc) {
            latitude = loc.getLatitude();
            longitude = loc.getLongitude();
            accuracy = loc.getAccuracy();
            altitude = loc.getAltitude();
            // Converts metres per second to km/h, for example 10 m/s * 3600 / 1000 = 36.
            speed = loc.getSpeed() * 60 * 60 / 1000;
            bearing = loc.getBearing();
            time = loc.getTime();
            Log.i("NOTIF", "mMaxAccuracy " + mMaxAccuracyExpected + ",accuracy " + accuracy);
            // Zero accuracy is rejected. With no limit set (0), any positive accuracy is accepted.
            // With a limit of 20, a 15 m fix is accepted, while a 35 m fix is ignored even though
            // its values were already stored in the fields above.
            if (accuracy > 0 && (mMaxAccuracyExpected == 0 || accuracy <= mMaxAccuracyExpected)) {
                locationFound = true;
                interruptTimeout();
            }
        }

        // Once the provider is off, locationReady returns true, so the waiter wakes with
        // locationFound still false.
        public void onProviderDisabled(String provider) {
            // release thread if no more providers available
            interruptTimeout();
        }

        public void onProviderEnabled(String provider) {

        }

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    // Reported Info values
    public double latitude      = 0;
    public double longitude     = 0;
    public float  accuracy      = 0;
    public double altitude      = 0;
    public float  speed         = 0;
    public float  bearing       = 0;
    public short  satellites    = 0;
    public long   time          = 0;
    public String locationStatus= "I";

    // Settings,properties
    public String requestedProvider = LocationManager.NETWORK_PROVIDER;
    /**
     * Zero means there is no accuracy limit. It changes only through setMaxExpectedAccuracy.
     */
    public float mMaxAccuracyExpected=0;

    // Control
    public boolean locationFound = false;
    public boolean locationFoundPrecise = false;
    public boolean locationPermissionDenied = false;
    public double oldLatitude = 0;
    public double oldLongitude = 0;

    // Private vars
    private Thread locationThread = null;
    /**
     * Written by the location thread and read by the caller's thread in stopLocationUpdates, so it
     * is volatile.
     */
    private volatile Looper locationLooper = null;

    public DeviceLocation() {
    }

    /**
     * Any provider string other than "GPS" (case ignored) keeps the network provider.
     */
    public DeviceLocation(Context appContext, String provider) {
        Log.i("NOTIF",provider);
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);

        if (provider.equalsIgnoreCase("GPS")) {
            requestedProvider = LocationManager.GPS_PROVIDER;
        }
    }

    /**
     * Non-positive values are ignored, so the previous limit stays in place.
     */
    public void setMaxExpectedAccuracy(float accuracy) {
        if (accuracy > 0) {
            mMaxAccuracyExpected = accuracy;
            Log.d(TAG, "Max Expected Accuracy Set: " + mMaxAccuracyExpected);
        }
    }

    public void start(int maxSecondsWaiting, double oldlat, double oldlon) {

        this.oldLatitude = oldlat;
        this.oldLongitude = oldlon;
        Log.d(TAG, "Cached Location: " + oldLatitude + ";" + oldLongitude);

        start(maxSecondsWaiting);
    }

    /**
     * If the provider is disabled, this returns at once without a thread or a wait, and the fields
     * keep their earlier values. Otherwise it blocks the caller until the fix is ready or the
     * timeout ends.
     */
    public void start(int maxSecondsWaiting) {
        // Are location services available?
        if (!isLocationProviderEnabled(locationManager, requestedProvider)) {
            return;
        }

        // deploy the location updates with the thread
        deployLocationThread();

        Log.d(TAG, "Deploying Location updates. Timing out in " + maxSecondsWaiting + " seconds");

        // connect the timeout
        startTimeout(maxSecondsWaiting);
    }

    public static boolean isLocationProviderEnabled(Context appContext, String provider) {
        LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        return isLocationProviderEnabled(locationManager, provider);
    }

    public static boolean isLocationProviderEnabled(LocationManager locationManager, String provider) {
        return locationManager.isProviderEnabled(provider);
    }

    /**
     * Synchronized because notifyAll requires holding this object's monitor, the same one
     * startTimeout waits on.
     */
    public synchronized void interruptTimeout() {
        if (locationReady()) {
            Log.d(TAG, "Location Ready");
            this.notifyAll();
        }
    }

    /**
     * wait releases the monitor, so callbacks on the location thread can enter interruptTimeout.
     * The loop rechecks locationReady after each wake-up. With 30 seconds, the deadline is now +
     * 30000 ms; 0 waits with no deadline.
     */
    public synchronized void startTimeout(int maxSecondsWaiting) {
        try {
            Log.d(TAG, "Waiting for Location");
            long deadline = System.currentTimeMillis() + maxSecondsWaiting * 1000L;
            while (!locationReady()) {
                long remaining = deadline - System.currentTimeMillis();
                if (maxSecondsWaiting == 0) {
                    wait(0);
                } else if (remaining > 0) {
                    wait(remaining);
                } else {
                    // The deadline has passed, so updates are stopped with whatever the fields
                    // hold.
                    break;
                }
            }
            stopLocationUpdates();
        } catch (InterruptedException ex) {
            Log.d(TAG, "Interrupted Exception waiting: " + ex);
            stopLocationUpdates();
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        } catch (Exception ep) {
            Log.i("Error APP gps", "" + ep.toString());
        }
    }

    public void deployLocationThread() {
        locationThread = new Thread(new Runnable() {
            public void run() {
                // requestLocationUpdates with no Looper argument delivers callbacks on the calling
                // thread's Looper, so this thread needs one prepared and running.
                Looper.prepare();
                locationLooper = Looper.myLooper();
                try {
                    Log.i("NOTIF","REQUEST PROVIDER"+requestedProvider);
                    locationManager.requestLocationUpdates(requestedProvider, 0, 0, locationListener);

                    if (requestedProvider.equals(LocationManager.GPS_PROVIDER))
                        locationManager.addGpsStatusListener(gpsStatusListener);
                } catch (SecurityException e) {
                    Log.i("GPS Error", "Falla por permisos de localizacion");
                    // No update can come without the permission, so the waiting caller is woken.
                    locationPermissionDenied = true;
                    interruptTimeout();
                }
                // Loops until stopLocationUpdates() quits the thread's Looper.
                Looper.loop();
            }
        });
        locationThread.start();
    }

    /**
     * Removes the listeners and then quits the Looper, so Looper.loop returns and the location
     * thread finishes. It is called while startTimeout already holds the monitor, which works
     * because Java locks are reentrant.
     */
    public synchronized void stopLocationUpdates() {
        try {
            locationManager.removeUpdates(locationListener);
            if (requestedProvider.equals(LocationManager.GPS_PROVIDER))
                locationManager.removeGpsStatusListener(gpsStatusListener);
        } catch (SecurityException e) {
            android.util.Log.i("E PERMISO GPS-stpLocUpd", "" + e);
        } catch (Exception e) {
            Log.e(TAG, "Exception while stopping Location updates: " + e);
        }
        if (locationLooper != null) {
            locationLooper.quit();
        }
        Log.d(TAG, "Location Updates Stopped");
    }

    /**
     * A denied permission counts as ready, so the wait ends. GPS needs both a found fix and a
     * precise one, network needs only a found fix, and either is also ready once its provider is
     * disabled. An unrecognised provider name is ready at once, so the caller never blocks.
     */
    public synchronized boolean locationReady() {
        if (locationPermissionDenied) return true;
        if (requestedProvider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
            // has the gps been found?
            if (locationFound && locationFoundPrecise){
                if(this.oldLatitude != 0.0 && this.oldLongitude != 0.0 && this.oldLatitude != this.latitude && this.oldLongitude != this.longitude) {
                    return true;
                }else{
                    return true;
                }
            }
            else {
                // if not, check to see if gps is still on
                return !isLocationProviderEnabled(locationManager, requestedProvider);
            }
        } else if (requestedProvider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
            // Has the network been found?
            if (locationFound) return true;
                // if not, check to see if network is still on
            else return !isLocationProviderEnabled(locationManager, requestedProvider);
        } else {
            // someone set an invalid location provider...
            return true;
        }
    }
}
