/*
 * Runs a short-lived foreground service that gets one device position and records it as a report.
 * onStartCommand resets the per-run state, including static fields shared across runs, and reads
 * the caller's time and flags from the intent. It then shows the location notification and starts
 * one of two paths: the fused provider when the caller reports internet, or the platform GPS
 * provider with a satellite-status listener. Both paths feed handleLocationChanged, which keeps
 * the best candidate and, once enough updates arrive or an accurate fix is seen, stops updates,
 * saves and stops the service. onDestroy saves whatever was gathered if nothing was saved yet, so
 * a run that is stopped early still attempts a report, possibly a (0,0) placeholder.
 */
package ec.com.inalambrik.localizador.services;

import VeldeTia.Android.DateFunctions;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.provider.DatabaseProvider;
import ec.com.inalambrik.localizador.provider.ReportTable;
import ec.com.inalambrik.localizador.services.helpers.InalambrikNotificationUtils;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper;
import ec.com.inalambrik.localizador.services.helpers.LocationSaveHelper;
import ec.com.inalambrik.localizador.utils.DeviceUtils;
import ec.com.inalambrik.localizador.utils.LocationUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

@Deprecated
public class DeviceFusedLocationService extends Service {

    public static final String TAG = "DeviceFusedLocationService";

    /**
     * Intent extra keys read by onStartCommand; CURRENT_TIME must carry a positive millisecond
     * time, or the service stops before requesting any location.
     */
    public static final String CURRENT_TIME = "CURRENT_TIME";
    public static final String IS_BOOT_DEVICE_REPORT = "IS_BOOT_DEVICE_REPORT";
    public static final String HAS_INTERNET_CONNECTION = "HAS_INTERNET_CONNECTION";
    public static final String IS_FORCED_LOCATION = "IS_FORCED_LOCATION";
    private static final String GETTING_LOCATION_CHANNEL_ID = "inalambrik_getting_location_channel";
    /**
     * One id is used by notify, by startForeground and by the cancel in clearOutgoingNotification,
     * so all three refer to the same notification.
     */
    private static final int LOCATION_SERVICE_ID = 7005;
    /**
     * Caller-supplied time, logged as the server time. It is the base for the report date and the
     * reference that each incoming fix is checked against.
     */
    private long mLocationCurrentTime = 0;
    private boolean mIsBootDeviceReport = false;
    /**
     * Stays true only when the intent is null, because a non-null intent without the extra yields
     * false through the hasExtra check and selects the GPS path.
     */
    private boolean mHasInternetConnection = true;
    private NotificationManager mNotificationManager;

    public LocationManager oldLocationManager;
    /**
     * Static counter reset on every start and incremented once per update in
     * handleLocationChanged, whether or not the update is accepted.
     */
    public static int numTries = 0;
    public static int satellites;

    /**
     * Best candidate chosen so far; null means none yet. At save time it may be replaced by a copy
     * of the last known fix or by a (0,0) placeholder.
     */
    public static Location lastValidLocation = null;
    /**
     * Cached fix read from the provider before updates start; it is passed to the best-location
     * helper and is the fallback when no update qualifies.
     */
    public static Location lastKnownLocation = null;
    
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;

    /**
     * Selects which completion rule handleLocationChanged applies: the fused path needs only
     * enough tries, while the GPS path also needs a satellite count.
     */
    public boolean mUsingFusedLocation = true;
    public boolean isForced = false;

    /**
     * Device clock times for when updates were requested and when the latest winning fix arrived.
     * Their difference shifts mLocationCurrentTime to form the report date.
     */
    public long locationStartsToUpdateDeviceTime = 0;
    public long locationLastValidLocationDeviceTime = 0;

    /**
     * Set at the very start of saveLocationInDatabase, before anything is written, so onDestroy
     * does not save a second time.
     */
    private boolean locationWasSavedCorrectly = false;

    /**
     * Overwritten by each path: 20000 ms and 3 updates for the fused provider, 1 update for the
     * GPS provider.
     */
    long intervalLocationRequest = 25000;
    int numOfUpdates = 3;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before any early return. The paired false is written in onDestroy, which runs after
        // each stopSelf below.
        PreferencesManager.setIsFusedServiceRunning(getApplicationContext(), true);

        // Clears state left by a previous start, since the static fields outlive the instance and
        // the same instance can receive several start commands.
        mFusedLocationClient = null;
        oldLocationManager = null;
        lastValidLocation = null;
        lastKnownLocation = null;
        numTries = 0;
        oldLocationSatellitesCount = 0;
        locationWasSavedCorrectly = false;
        mUsingFusedLocation = true;
        oldLocationGpsCountIsReady = false;
        locationStartsToUpdateDeviceTime = 0;
        locationLastValidLocationDeviceTime = 0;

        if (intent != null) {
            // A missing extra leaves the time at 0, which makes the check further down stop the
            // service.
            mLocationCurrentTime = intent.hasExtra(CURRENT_TIME) ? intent.getLongExtra(CURRENT_TIME, 0) : 0;
            mIsBootDeviceReport = intent.hasExtra(IS_BOOT_DEVICE_REPORT) && intent.getBooleanExtra(IS_BOOT_DEVICE_REPORT, false);
            mHasInternetConnection = intent.hasExtra(HAS_INTERNET_CONNECTION) && intent.getBooleanExtra(HAS_INTERNET_CONNECTION, true);
            isForced = (intent.hasExtra(IS_FORCED_LOCATION) && intent.getBooleanExtra(IS_FORCED_LOCATION, false));
        }

        // Notification shown while the device is being located...
        Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Tapping the notification opens the app's launch activity.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, mainIntent, InalambrikNotificationUtils.getPendingIntentBasedOnAndroidVersion());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.app_name) + " está trabajando")
                .setContentText("Ubicando dispositivo " + (isForced ? "(*)" : "") + "...")
                .setContentIntent(pIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(0);
        // The channel with this id is created in createNotificationManager, which runs further
        // down only when no manager is held yet.
        builder.setChannelId(GETTING_LOCATION_CHANNEL_ID);
        Notification notification = builder.build();

        // NOTE: We need to use notificationManager to show notification in foreground mode!
        if (mNotificationManager == null)
            createNotificationManager();


        // The notification is posted and the service promoted to the foreground only when a
        // manager could be obtained.
        if (mNotificationManager != null) {
            Log.i(TAG, "SERVICE-LOCATION Empieza foreground con notificacion...");
            mNotificationManager.notify(LOCATION_SERVICE_ID, notification);

            // We need to set foreground service type
            if (DeviceUtils.Companion.isAndroid10orAbove()) {
                // On Android 10 and later the call declares the location foreground type, matching
                // the location work this service does.
                startForeground(LOCATION_SERVICE_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(LOCATION_SERVICE_ID, notification);
            }
        }

        // validate if we have a good current time...
        if (mLocationCurrentTime <= 0) {
            // Nothing has been saved at this point, so onDestroy will still call
            // saveLocationInDatabase.
            stopSelf();
            return START_NOT_STICKY;
        }

        if (isForced)
            Log.i(TAG, "SERVICE-LOCATION It is a FORCED LOCATION...");

        // Without the permissions, saving happens immediately. lastKnownLocation was just reset to
        // null and no fix exists, so the (0,0) placeholder is stored, dated mLocationCurrentTime
        // because locationStartsToUpdateDeviceTime is still 0.
        if (!PermissionHelper.mandatoryPermissionsNeededAreGranted(this)) {
            saveLocationInDatabase();
            stopSelf();
            return START_NOT_STICKY;
        }


        // Only one provider is started per run; the choice comes from the intent flag, not from
        // checking the network here.
        if (mHasInternetConnection) {
            Log.i(TAG, "SERVICE-LOCATION Starting FUSED LOCATION (With Internet)...");

            mUsingFusedLocation = true;
            startFusedLocation();

        } else {

            Log.i(TAG, "SERVICE-LOCATION Starting LOCATION MANAGER (With no internet)...");

            mUsingFusedLocation = false;
            startOldLocationManager();
        }

        // START_NOT_STICKY keeps the system from recreating the service after it is killed; the
        // next report needs a new start command.
        return START_NOT_STICKY;
    }

    private void createNotificationManager() {
        Log.d(TAG, "Notification Manager is not created, then creating it...");

        // getSystemService may return null, in which case the channel is not created and
        // onStartCommand skips the foreground promotion.
        mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (mNotificationManager == null)
            return;

        // Creating the NotificationChannel with the notification manager
        Log.d(TAG, "... Android O or later detected. Then creating notification channel...");

        CharSequence name = getString(R.string.notification_name_for_location_service);
        String description = getString(R.string.notification_description_for_location_service);
        // The channel uses default importance, no sound and a single-zero vibration pattern.
        // Creating a channel whose id already exists does not add a duplicate.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(GETTING_LOCATION_CHANNEL_ID, name, importance);
        mChannel.setDescription(description);
        mChannel.setSound(null, null);
        mChannel.setVibrationPattern(new long[]{0});
        mChannel.enableVibration(true);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    @Override
    public void onDestroy() {
        // Updates are removed first so that no late callback can start another save while the
        // final save runs.
        stopLocationUpdates();

        // This covers runs stopped before a save happened, such as the invalid-time stop or an
        // update that never met the completion rule.
        if (!locationWasSavedCorrectly) {
            Log.i(TAG, "SERVICE-LOCATION: Like service has to die and location has NOT been saved yet, then try to save it now...");
            try {
                saveLocationInDatabase();
            } catch (Exception e) {
                // A failing save must not prevent the flag reset and notification removal below.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.toString());
            }
        }

        // Cleared here so that each start of the service is matched by a reset when it ends.
        PreferencesManager.setIsFusedServiceRunning(getApplicationContext(), false);
        clearOutgoingNotification();
        super.onDestroy();
    }


    /**
     * Can be called more than once, from a save path and again from onDestroy; nulling the manager
     * and client makes the second call a no-op.
     */
    private void stopLocationUpdates() {
        Log.i(TAG, "SERVICE-LOCATION: Stopping location udpates...");

        try {
            if (oldLocationManager != null) {
                oldLocationManager.removeUpdates(oldGpsLocationListener);
                // Nulling the status listener after removal means a GPS status event that still
                // arrives sees a null manager and returns early.
                oldLocationManager.removeGpsStatusListener(oldLocationGpsStatusListener);

                oldLocationGpsStatusListener = null;
                oldLocationManager = null;
            }

            if (mFusedLocationClient != null) {
                // The same callback object given to requestLocationUpdates must be passed here for
                // the removal to match.
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);

                mFusedLocationClient = null;
                mLocationCallback = null;
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Log.e(TAG, ex.toString());
        }
    }

    private void clearOutgoingNotification() {
        NotificationManager topNtfManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (topNtfManager != null) {
            topNtfManager.cancel(LOCATION_SERVICE_ID);
            // stopForeground(true) also removes the notification posted by startForeground.
            stopForeground(true);
        }
    }

    // ----------------------------------------------------------------------------------------------------------------------------------------
    // NEW: FUSED PROVIDER

    private void startFusedLocation() {
        // The callback is created before the request so that updates always have a target. Each
        // batch is reduced to its last location.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                Log.i(TAG, "SERVICE-LOCATION New location update");

                // A null result or null last location is ignored and does not count as a try.
                Location lastLocation = locationResult != null ? locationResult.getLastLocation() : null;
                if (lastLocation != null)
                    handleLocationChanged(lastLocation);
            }
        };
        startLocationUpdatesWithFusedLocation();
    }

    /**
     * Configures a request for at most numOfUpdates high-accuracy fixes that ends after 3 minutes.
     * It reads the cached last location first and requests updates from both its success and
     * failure listeners, so a failed lookup does not stop the run.
     */
    public void startLocationUpdatesWithFusedLocation() {
        try {
            Log.i(TAG, "SERVICE-LOCATION: Device has internet, so we use FUSEDLOCATION with 3 tries of 20 seconds...");

            // These overwrite the field defaults, so the fused path always uses 3 updates at 20 s.
            numOfUpdates = 3;
            intervalLocationRequest = 20000;

            Log.i(TAG, "SERVICE-LOCATION Buscando posiciones fused locations....");

            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(intervalLocationRequest); // 20 seg.
            // The fastest interval is half the interval: 20000 / 2 = 10000 ms.
            mLocationRequest.setFastestInterval(intervalLocationRequest / 2);// 10 seg.
            mLocationRequest.setNumUpdates(numOfUpdates);

            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // 3 * 60 * 1000 = 180000 ms. After this the provider stops sending updates, and the
            // run ends only when handleLocationChanged or an external stop finishes it.
            mLocationRequest.setExpirationDuration(3 * 60 * 1000);// time out in 3 minutes

            mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location coordinates) {

                    if (coordinates != null) {

                        // Stored before updates are requested so that the first
                        // handleLocationChanged call can compare against it.
                        lastKnownLocation = coordinates;

                        Log.i(TAG, "SERVICE-LOCATION: LastKnownLocation " + lastKnownLocation.getLatitude() + ",LON=" + lastKnownLocation.getLongitude() + ", ACCU=" + lastKnownLocation.getAccuracy());
                    }

                    try {
                        // Requesting location updates...
                        locationStartsToUpdateDeviceTime = new Date().getTime();
                        // Updates are delivered on the looper of the thread running this listener.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                                Looper.myLooper());
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    try {
                        // Requesting location updates...
                        locationStartsToUpdateDeviceTime = new Date().getTime();
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                                Looper.myLooper());
                    } catch (SecurityException e2) {
                        e2.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });

        } catch (SecurityException ex) {
            // Errors are only logged and recorded; the service stays up until stopped externally
            // or destroyed.
            FirebaseCrashlytics.getInstance().recordException(ex);
            Log.e(TAG, "SecurityrExeption error startin FusedLocation: " + ex.getMessage());
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Log.e(TAG, "Error starting FusedLocation: " + ex.getMessage());
        }

        Log.i(TAG, "SERVICE- RUNNING");
    }

    // ----------------------------------------------------------------------------------------------------------------------------------------
    // OLD: LOCATION MANAGER

    private void handleLocationChanged(Location location) {
        // Counts every update, including ones rejected by the time check, so stale fixes still use
        // up tries.
        numTries++;

        Log.i(TAG, "SERVICE-LOCATION TRY=" + numTries + " OF " + numOfUpdates + ", " + location.getLatitude() + ",LON=" + location.getLongitude() + ", ACCU=" + location.getAccuracy());

        // Only fixes that pass the DateFunctions comparison against the caller's time can become
        // the candidate.
        if (DateFunctions.coordinateDateIsGreaterOrEqualsThanCurrentDate(new Date(location.getTime()), new Date(mLocationCurrentTime))) {

            // The helper picks among the current candidate, this fix and the last known fix.
            lastValidLocation = LocalizadorInalambrikServiceHelper.getBestLocationFromCoordinates(
                    lastValidLocation, location, lastKnownLocation);

            // Using lastDeviceTime for verifying the current time of device...
            if (lastValidLocation != null && lastValidLocation.getLatitude() == location.getLatitude() && lastValidLocation.getLongitude() == location.getLongitude()) {
                locationLastValidLocationDeviceTime = new Date().getTime();
                Log.i(TAG, "SERVICE-LOCATION: Updating LastValidLocationDatetime to " + new Date(locationLastValidLocationDeviceTime));
            }

            // This could help us getting fresh and faster coordinates :)
            if (numTries < numOfUpdates && lastValidLocation != null && lastValidLocation.getAccuracy() <= 30.0f) {
                Log.i(TAG, "SERVICE-LOCATION: We already gathered a good-n-fresh coordinate at try#" + numTries + ", so we try to save it directly...");
                numTries = numOfUpdates;
            }
        }

        // The fused path saves once the try limit is reached. The GPS path (limit 1) also needs
        // the satellite count; otherwise the status listener performs the save later.
        if (numTries >= numOfUpdates && (mUsingFusedLocation || (!mUsingFusedLocation && oldLocationGpsCountIsReady))) {

            Log.i(TAG, "SERVICE-LOCATION Saving location (from Handle Location)...");
            stopLocationUpdates();
            saveLocationInDatabase();
            stopSelf();
        }

    }

    /**
     * State for the GPS path. Listeners are removed in stopLocationUpdates, and the satellite
     * fields decide when that path may save.
     */
    public LocationListener oldGpsLocationListener;
    public GpsStatus.Listener oldLocationGpsStatusListener;
    public GpsStatus oldLocationGpsStatus;
    public int oldLocationSatellitesCount = 0;
    public boolean oldLocationGpsCountIsReady = false;

    /**
     * Uses only the platform GPS provider with a single update. Location events go to
     * handleLocationChanged, and satellite-status events mark that a satellite count exists.
     * Whichever of the two listeners completes the pair (a candidate plus a count) saves and stops
     * the service.
     */
    public void startOldLocationManager() {

        // Getting coordinates only by the Android Location Manager using GPS.
        numOfUpdates = 1;

        // Getting Android GPS Manager

        oldLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Declaring a Location Listener

        oldGpsLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null)
                    handleLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };


        // Counts the satellites used in fix and saves the report once a valid location is known.

        oldLocationGpsStatusListener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {

                // A null manager means stopLocationUpdates already ran, so late status events are
                // ignored.
                if (oldLocationManager == null)
                    return;

                Log.i(TAG, "SERVICE-LOCATION onGpsStatusChanged....");

                switch (event) {
                    case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                        try {
                            Log.i(TAG, "SERVICE-LOCATION Counting satellites....");

                            // Passing the previous GpsStatus lets the manager fill in the existing
                            // object instead of allocating a new one on each event.
                            oldLocationGpsStatus = oldLocationManager.getGpsStatus(oldLocationGpsStatus);
                            Iterable<GpsSatellite> satellites = oldLocationGpsStatus.getSatellites();
                            Iterator<GpsSatellite> sat = satellites.iterator();

                            int satellitesCount = 0;
                            while (sat.hasNext()) {
                                GpsSatellite satellite = sat.next();
                                // Only satellites used in the current fix are counted; merely
                                // visible ones are not.
                                if (satellite.usedInFix()) {
                                    satellitesCount++;
                                }
                            }
                            Log.i(TAG, "SERVICE-LOCATION There are " + satellitesCount + " satellites....");

                            if (satellitesCount > 0) {
                                Log.i(TAG, "SERVICE-LOCATION Marking that we have a valid count of satellites...");
                                oldLocationGpsCountIsReady = true;
                                // Keeps the highest count seen across events, for example 4 then 6
                                // then 5 leaves 6.
                                oldLocationSatellitesCount = (satellitesCount > oldLocationSatellitesCount) ? satellitesCount : oldLocationSatellitesCount;
                            }

                            // As soon as we have the GPS Satellites count and the previous coordinates, we can save the report...
                            if (oldLocationGpsCountIsReady && lastValidLocation != null) {
                                Log.i(TAG, "SERVICE-LOCATION Saving location (from GPS Listener)...");

                                try {
                                    stopLocationUpdates();
                                    saveLocationInDatabase();
                                    stopSelf();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        } catch (SecurityException ex) {
                            FirebaseCrashlytics.getInstance().recordException(ex);
                            Log.e(TAG, "Error en GpsStatusListener: SecurityException" + ex.getMessage());
                        } catch (Exception ex) {
                            FirebaseCrashlytics.getInstance().recordException(ex);
                            Log.e(TAG, "Error en GpsStatusListener: Exception: " + ex.getMessage());
                        }

                        break;
                }
            }
        };

        try {
            // Registering the Android Location manager...

            lastKnownLocation = oldLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            locationStartsToUpdateDeviceTime = new Date().getTime();

            // Requesting GPS updates every 35 seconds, without a minimum distance...
            oldLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 35000, 0,
                    oldGpsLocationListener, Looper.myLooper());
            oldLocationManager.addGpsStatusListener(oldLocationGpsStatusListener);

        } catch (SecurityException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Log.e(TAG, "Error en GpsStatusListener: SecurityException" + ex.getMessage());
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Log.e(TAG, "Error en GpsStatusListener: Exception: " + ex.getMessage());
        }

    }

    // ----------------------------------------------------------
    // COMMON

    private void saveLocationInDatabase() {
        // Don't allow another calls if we already save correctly the location in DB...
        locationWasSavedCorrectly = true;

        // Becomes true only when the stored location is the accepted copy of the last known fix;
        // this decides which date source is used.
        boolean isLastKnownLocationValid = false;

        // Using lastKnownLocation as last valid one only if we consider the location as valid...
        if (lastValidLocation == null && lastKnownLocation != null) {
            lastValidLocation = getValidLocationFromLastKnowLocation(this, lastKnownLocation);
            if (lastValidLocation != null) {
                isLastKnownLocationValid = true;
            }
        }

        if (lastValidLocation == null) {

            Log.i(TAG, "SERVICE-LOCATION No location was found, so we are saving a empty coordinate (0,0)...");
            // Placeholder saved when nothing was found: 0,0 with accuracy 100000 and speed 0,
            // marked as not mocked on API 31 and later.
            lastValidLocation = new Location(LocationManager.GPS_PROVIDER);
            lastValidLocation.setLatitude(0);
            lastValidLocation.setLongitude(0);
            lastValidLocation.setAccuracy(100000);
            lastValidLocation.setSpeed(0);

            // Since Android 12 there's a flag for spotting fake apps using mock GPS
            if (Build.VERSION.SDK_INT >= 31) {
                lastValidLocation.setMock(false);
            }
        }

        Log.i(TAG, "SERVICE-LOCATION Saving the location in database...");

        long logDate = 0;
        // A last known fix keeps its own GPS time, because it was not measured during this run.
        if (isLastKnownLocationValid) {
            Log.i(TAG, "SERVICE-LOCATION: Like we are considering the LastKnownLocation as valid, then get its date.");

            // Using the LastKnownLocation GPS datetime as the report datetime...
            logDate = lastValidLocation.getTime();
        } else {

            Log.i(TAG, "SERVICE-LOCATION: Reparing current time");
            Log.i(TAG, "SERVICE-LOCATION: serverCurrentTime:                  " + new Date(mLocationCurrentTime));
            Log.i(TAG, "SERVICE-LOCATION: locationStartsToUpdateDeviceTime:   " + new Date(locationStartsToUpdateDeviceTime));
            Log.i(TAG, "SERVICE-LOCATION: locationLastValidLocationDeviceTime:" + new Date(locationLastValidLocationDeviceTime));

            // Both times are non-zero only if updates were requested and at least one fix won, so
            // a run with no winning fix skips the adjustment.
            if (locationStartsToUpdateDeviceTime > 0 && locationLastValidLocationDeviceTime > 0) {
                // Since now we don't consider LastKnownLocation as valid...
                // we need to compute the difference between the TIME when we
                // got a valid coordiante (since our service started to check it out)
                // and the time when the service started its execution...

                long secDiff = DateFunctions.datediff(new Date(locationLastValidLocationDeviceTime), new Date(locationStartsToUpdateDeviceTime));
                Log.i(TAG, "SERVICE-LOCATION: Difference in seconds between starts location and last valid location: " + secDiff + " seg.");

                // With this difference in seconds, we now can compute/repair the event time of the coordinate...

                if (secDiff > 0 && secDiff < 300) {
                    logDate = mLocationCurrentTime + (secDiff * 1000);

                    Log.i(TAG, "SERVICE-LOCATION: Current time is repaired to " + new Date(logDate));
                }
            }

            // Check if current date was repaired, otherwise, just use the same location current date brought from the main service (maybe it is not in sync)...
            if (logDate <= 0) {
                Log.i(TAG, "SERVICE-LOCATION: Current time could NOT be repaired, so using the same current time from main service...");
                logDate = mLocationCurrentTime;
            }

            Log.i(TAG, "SERVICE-LOCATION: Using the repaired current time: " + new Date(logDate));
        }


        // Save the report in database...
        if (mIsBootDeviceReport && PreferencesManager.getBootReportIsSavedInDatabase(this)) {
            Log.d(TAG, "SERVICE-LOCATION:BOOT: report was already saved, so no need to save it again.");

            // Reset the flag...
            PreferencesManager.setDeviceHasBooted(this, false);
            return;
        } else {
            // The flags and the computed date are passed through; the trailing argument is always
            // 0 here.
            LocationSaveHelper.saveLocation(this, logDate, lastValidLocation, isForced,
                    mIsBootDeviceReport, 0);
        }

        Log.i(TAG, "SERVICE-LOCATION: Finished saving location ...");
    }

    /**
     * Validates if LastKnownLocation can be used as a valid location
     * based on current datetime of the server
     *
     * @param context           context used to query the reports database
     * @param lastKnownLocation last location known by the device
     * @return a copy of the last known location if it is valid, otherwise null
     */
    private static Location getValidLocationFromLastKnowLocation(Context context, Location lastKnownLocation) {
        // The checks run in order and any failure returns null: a previous report must exist, the
        // account and device zone offsets must match, and the fix must be newer than that report,
        // not in the future and at most 7200 s old.
        Location lastValidLocation = null;

        Log.i(TAG, "SERVICE-LOCATION: No location was found, then try to check if the last known location can be used...");
        if (context != null && lastKnownLocation != null) {
            try {
                Log.i(TAG, "SERVICE-LOCATION: Getting the last saved location saved on DB...");

                // We get the last valid report from the database (cursor)...
                Report lastReportOnDb = null;

                // Find last report (to validate with current and without any job-code)...
                Cursor cursor = context.getContentResolver().query(
                        DatabaseProvider.REPORT_URI, null,
                        ReportTable.Columns.EVENT_CODE + " NOT IN (?,?,?,?,?,?,?) ",
                        new String[]{"70", "71", "72", "73", "74", "75", "79"},
                        ReportTable.Orders.DATE_DESC + " LIMIT 1");

                // An empty result leaves lastReportOnDb null, which rejects the last known fix.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    lastReportOnDb = Report.fromCursor(cursor);
                    Log.i(TAG, "SERVICE-LOCATION: ... got it!");
                }
                if (cursor != null) {
                    cursor.close();
                }

                if (lastReportOnDb != null) {
                    // We convert lastKnownLocation date and lastSavedReportOnDb dates to Date
                    Date lastKnownLocationDate = new Date(lastKnownLocation.getTime());
                    Date reportOnDbDate = new Date(lastReportOnDb.date);

                    Log.i(TAG, "SERVICE-LOCATION: Checking if the lastKnownLocation date is more recent than the last Location saved on DB...");
                    Log.i(TAG, "SERVICE-LOCATION: LastKnownLocation date = " + lastKnownLocationDate);
                    Log.i(TAG, "SERVICE-LOCATION: LastReportOnDb date = " + reportOnDbDate);

                    // The device timezone must match the account timezone on the server
                    long serverHourDiff = Math.round(PreferencesManager.getAccountTimezoneDifferenceInHours(context));

                    if (Math.abs(serverHourDiff) > 12) {
                        Log.i(TAG, "SERVICE-LOCATION: ... Invalid Account TimeZone Hour difference. Aborting trying to consider LastKnownLocation as valid.");
                        return null;
                    }

                    // Compared in whole hours. For example, a device at UTC-5 gives -5 and passes
                    // only if the account offset also rounds to -5.
                    long deviceHourDiff = Math.round(getDeviceTimezoneHourDifference());
                    if (deviceHourDiff != serverHourDiff) {
                        Log.i(TAG, "SERVICE-LOCATION: ... Device Timezone is different than the Account in the server. Aborting trying to consider LastKnownLocation as valid. Device: " + deviceHourDiff + " - Account in Server: " + serverHourDiff);
                        return null;
                    }


                    // 1. Accept only if the last known location is more recent than the last report correctly saved in database...
                    long hourDiff = DateFunctions.datediff(lastKnownLocationDate, reportOnDbDate);
                    if (hourDiff < 0) {
                        Log.i(TAG, "SERVICE-LOCATION: ... LastKnownLocation is NOT more recent. Aborting trying to consider it as valid.");
                        return null;
                    }

                    // 2. Accept only if the last known location is less than the current datetime
                    // Avoiding coordiantes set ahead the actual datetime...
                    hourDiff = DateFunctions.datediff(new Date(), lastKnownLocationDate);
                    if (hourDiff < 0) {
                        Log.i(TAG, "SERVICE-LOCATION: ... LastKnownLocation is more recent, but  date of LastKnownLocation is greater than now(). Avoiding using future coordinates (or out of timezone). Aborting trying to consider it as valid.");
                        return null;
                    }

                    // 3. Accept only if the last known location is less than 2 hours older than the current datetime
                    hourDiff = Math.abs(DateFunctions.datediff(lastKnownLocationDate, new Date()));
                    if (hourDiff > 7200) {
                        Log.i(TAG, "SERVICE-LOCATION: ... LastKnownLocation is more recent, but is more than 2 hours old. Aborting trying to consider it as valid.");
                        return null;
                    }

                    // If we got here, then we consider the lastKnownLocation as a valid one :D
                    Log.i(TAG, "SERVICE-LOCATION: ... it IS more recent. Treating the lastKnownLocation as a valid one (with the respective GPS datetime).");
                    // A fresh GPS-provider Location copies only the time, coordinates, accuracy,
                    // speed and bearing of the accepted fix.
                    lastValidLocation = new Location(LocationManager.GPS_PROVIDER);
                    lastValidLocation.setTime(lastKnownLocation.getTime());
                    lastValidLocation.setLatitude(lastKnownLocation.getLatitude());
                    lastValidLocation.setLongitude(lastKnownLocation.getLongitude());
                    lastValidLocation.setAccuracy(lastKnownLocation.getAccuracy());
                    lastValidLocation.setSpeed(lastKnownLocation.getSpeed());
                    lastValidLocation.setBearing(lastKnownLocation.getBearing());

                    // Since Android 12 there's a flag for spotting fake apps using mock GPS
                    if (Build.VERSION.SDK_INT >= 31) {
                        lastValidLocation.setMock(LocationUtils.Companion.isLocationMocked(lastKnownLocation));
                    }

                    return lastValidLocation;
                } else {
                    Log.i(TAG, "SERVICE-LOCATION: ... not found. Aborting trying to consider the last known location as valid.");
                }
            } catch (Exception ex) {
                // Any exception, including one from the query, leads to null, and the caller then
                // falls back to the placeholder.
                FirebaseCrashlytics.getInstance().recordException(ex);
                Log.i(TAG, "SERVICE-LOCATION: ... " + ex.getMessage());
            }
        }

        return null;
    }

    /**
     * Converts the raw offset, which ignores daylight saving, into hours. For example, -18000000
     * ms gives -5.0, and 19800000 ms gives 5.5, which Math.round turns into 6.
     */
    private static Double getDeviceTimezoneHourDifference() {
        TimeZone device1 = TimeZone.getDefault();
        Double dtm = (device1.getRawOffset() / (double) (60 * 60 * 1000));
        return dtm;
    }

}
