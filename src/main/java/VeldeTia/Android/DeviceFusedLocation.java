/*
 * Gathers a small batch of fused location updates from Google Play services and keeps the most
 * accurate one in lastValidLocation. The constructor builds and connects a GoogleApiClient. Once
 * it connects, onConnected runs start() on a worker thread. start() launches a looper thread that
 * requests updates, then blocks in startTimeout on this object's monitor. The listener counts
 * updates; after numOfUpdates of them it sets locationFound, stops updates and wakes the waiting
 * thread with notifyAll, and otherwise the wait ends after locationTimeout seconds. Either way
 * stopLocationUpdates disconnects the client and quits the looper thread.
 */
package VeldeTia.Android;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DeviceFusedLocation implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final String TAG = "DeviceFusedLocation";
    /**
     * Seconds, not milliseconds; startTimeout multiplies it by 1000.
     */
    public int locationTimeout;
    /**
     * Best fix seen so far, chosen by the lowest reported accuracy radius; it is kept after
     * updates stop and is not cleared between searches.
     */
    public Location lastValidLocation;
    /**
     * Called on the looper prepared in deployLocationThread, because updates are requested from
     * that thread without naming a looper.
     */
    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Counted before the null check, so every callback counts toward numOfUpdates.
            numTries++;
            Log.i(TAG,"TASK-LOADER TRY=" + numTries + ", "+location.getLatitude()+",LON="+location.getLongitude()+", ACCU="+ location.getAccuracy());
            if (location != null) {

                // The first fix is stored as is, and the try limit is checked only in the else
                // branch: with numOfUpdates 3, the first update is stored, the second and third
                // compare accuracy, and the third ends the search.
                if (lastValidLocation == null) {
                    lastValidLocation = location;
                } else {
                    // A lower accuracy value is a smaller error radius in meters, so a fix at 12
                    // replaces one at 40; on a tie the earlier fix stays.
                    if (location.getAccuracy() < lastValidLocation.getAccuracy()) {
                        lastValidLocation = location;
                    }
                    if (numTries >= numOfUpdates) {
                        locationFound = true;
                        Log.i(TAG,"TASK-LOADER LOCATION LF=" + lastValidLocation.getLatitude()+",LON="+lastValidLocation.getLongitude()+", ACCU="+ lastValidLocation.getAccuracy());
                        // Stopped before notifying, so the client is already disconnected and the
                        // looper quit when the waiting thread resumes and calls
                        // stopLocationUpdates again.
                        stopLocationUpdates();
                        // notifyAll needs this object's monitor, the same one startTimeout waits
                        // on, so the blocked thread returns before its timeout.
                        synchronized (DeviceFusedLocation.this) {
                            DeviceFusedLocation.this.notifyAll();
                        }
                    }
                }
            }
        }
    };
    public Context mContext;
    public GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Milliseconds between requested updates; the fastest interval is half of it, 5000 for the
     * default 10000.
     */
    public long intervalLocationRequest = 10000;
    public int numOfUpdates = 3;
    public int numTries = 0;
    public boolean locationFound = false;
    public Thread locationThread;
    /**
     * Volatile because it is set on locationThread and read by whichever thread calls
     * stopLocationUpdates.
     */
    private volatile Looper locationLooper;

    /**
     * connect() returns at once; the search starts from onConnected, not from this constructor.
     */
    public DeviceFusedLocation(Context context, int locationTimeout) {
        mContext = context;
        Log.i(TAG, "TASK-LOADER FUSED START LOADER BUILDING GOOGLE API CLIENT");
        buildGoogleApiClient();
        mGoogleApiClient.connect();
        this.locationTimeout = locationTimeout;
    }

    /**
     * startTimeout blocks the calling thread, here a thread started from the connection callback,
     * until the last update or the timeout.
     */
    public void start() {
        deployLocationThread();
        Log.d(TAG, "Deploying Location updates. Timing out in " + locationTimeout + " seconds");
        startTimeout(locationTimeout);
    }

    /**
     * Only stops updates while connected, so a second call after the timeout or after the last try
     * changes nothing and leaves numTries as it is.
     */
    public void stopLocationUpdates() {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Log.i(TAG,"TASK-LOADER SE DETUVO LAS POSICIONES PORQUE CUMPLIO LOS "+numOfUpdates+" INTENTOS");
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
            mGoogleApiClient.disconnect();
            numTries = 0;
        }
        // Quitting the looper makes Looper.loop() return so locationThread can end; this runs even
        // when the client was already disconnected.
        if (locationLooper != null) {
            locationLooper.quit();
        }
    }

    public void deployLocationThread() {
        locationThread = new Thread(new Runnable() {

            public void run() {

                // The thread needs its own looper to receive listener callbacks; Looper.loop()
                // below keeps it alive until stopLocationUpdates quits it.
                Looper.prepare();
                locationLooper = Looper.myLooper();
                try {
                    // If the client is not connected nothing is requested, and the thread idles in
                    // its loop until stopLocationUpdates runs after the timeout.
                    if (mGoogleApiClient.isConnected()) {

                        // Built only to read the current battery percentage, which picks the
                        // request priority.
                        DeviceInformation deviceInformation = new DeviceInformation(mContext);
                        int batteryLevel = deviceInformation.deviceBatteryLevel;
                        Log.i(TAG,"TASK-LOADER Buscando posiciones fused locations....");
                        mLocationRequest = new LocationRequest();
                        mLocationRequest.setInterval(intervalLocationRequest);
                        mLocationRequest.setFastestInterval(intervalLocationRequest / 2);
                        // The request also ends by itself after numOfUpdates fixes, matching the
                        // listener's count.
                        mLocationRequest.setNumUpdates(numOfUpdates);
                        int priority = getLocationPriority(batteryLevel);
                        mLocationRequest.setPriority(priority);
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                                mGoogleApiClient, mLocationRequest, locationListener);
                    }
                } catch (SecurityException se) {
                    // Raised when location permission is missing; it is reported, and the thread
                    // still enters its loop, so the caller waits out the full timeout.
                    FirebaseCrashlytics.getInstance().recordException(se);
                    Log.e(TAG, "Error: " + se.getMessage());
                }
                Looper.loop();
            }
        });
        locationThread.start();
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * start() blocks for up to locationTimeout seconds, so it runs on a new thread rather than in
     * this callback.
     */
    @Override
    public void onConnected(Bundle arg0) {
        new Thread(new Runnable() {
            public void run() {
                start();
            }
        }).start();
    }

    /**
     * A fresh client is built and connected, and its onConnected callback starts another search
     * with a new location thread.
     */
    @Override
    public void onConnectionSuspended(int arg0) {
        if (mGoogleApiClient != null) {
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }
    }

    /**
     * On failure no search begins, so no thread waits and lastValidLocation stays as it was.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * this method define the priority of accuracyof the location
     *
     * @priority 100 in this case we use the HIGH_ACCURACY of the device location
     * @priority 102 in this case we use the BALANCED_POWER_ACCURACY beetwen (cell,wifi,HIGH_ACCURACY) according to the device location
     */
    public int getLocationPriority(int batteryLevel) {
        // Below 30 percent, for example 25, gives balanced power; 30 and above, for example 30 or
        // 80, gives high accuracy.
        int selectedPriority;
        if (batteryLevel < 30) {
            selectedPriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
            Log.i(TAG,"TASK-LOADER BATTERY LEVEL=" + batteryLevel + " PRIORITY=PRIORITY_BALANCED_POWER_ACCURACY");
        } else {
            selectedPriority = LocationRequest.PRIORITY_HIGH_ACCURACY;
            Log.i(TAG,"TASK-LOADER BATTERY LEVEL=" + batteryLevel + " PRIORITY=PRIORITY_HIGH_ACCURACY");
        }
        return selectedPriority;
    }

    /**
     * Waits on this object's monitor until the last update notifies it, or else for the full
     * timeout, for example 60 seconds for a value of 60, unless interrupted.
     */
    public synchronized void startTimeout(int seconds) {
        try {
            Log.d(TAG, "Waiting for Location");
            wait(seconds * 1000);
            stopLocationUpdates();
        } catch (InterruptedException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "Interrupted Exception waiting: " + e);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("Error APP gps", e.toString());
        }
    }
}
