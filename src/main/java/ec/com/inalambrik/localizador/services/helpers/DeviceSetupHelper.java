/*
 * Manages the device's activation state in shared preferences and its Firebase Cloud Messaging
 * registration. userIsActivated reads the stored device ID and, on Android 10 and above, clears
 * the activation through deactivateDevice when the ID lacks the "AND" prefix. setupFCM asks
 * LocalizadorInalambrikIntentService for a fresh registration when no token is stored or the app
 * version changed. Otherwise, if the stored token has not yet been sent, it sends it on a
 * background task via sendFCMRegistrationToServer and records the outcome, so a successful send is
 * not repeated.
 */
package ec.com.inalambrik.localizador.services.helpers;

import VeldeTia.Android.DeviceInformation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.services.LocalizadorInalambrikIntentService;
import ec.com.inalambrik.localizador.utils.DeviceUtils;
import ec.com.inalambrik.localizador.webservices.updatedeviceregistrationid_updatedeviceregistrationidexecutews;
import ec.com.inalambrik.localizador.webservices.updatedeviceregistrationidsoapport;

public class DeviceSetupHelper {
    private static final String TAG = "DeviceSetupHelper";

    /**
     * Can have a side effect: an ID without the required prefix is wiped from preferences before
     * returning false.
     */
    public static boolean userIsActivated(Context context) {
        String deviceId = DeviceInformation.getDeviceIdFromSharedPreferences(context);
        if (deviceId == null || deviceId.isEmpty()) return false;
        else if(DeviceUtils.Companion.isAndroid10orAbove() && !deviceId.startsWith("AND")) {
            // Passes false, so the device is not flagged as deactivated, only reset.
            deactivateDevice(context, false);
            return false;
        } else {
            return PreferencesManager.getUserActivatedService(context);
        }
    }

    /**
     * Stores an empty ID, which userIsActivated then treats as not activated, and resets the
     * lite-version and activation flags.
     */
    public static void deactivateDevice(Context context, boolean deviceHasBeenDeactivated) {
        DeviceInformation.setDeviceIdInSharedPreferences(context, "");
        PreferencesManager.setIsLiteVersion(context, false);
        PreferencesManager.setUserActivatedService(context, false);
        PreferencesManager.setDeviceHasBeenDeactivated(context, deviceHasBeenDeactivated);
    }

    public static void setupFCM(Context context) {
        try{
            if(context == null) return;
            // Without Play Services, neither registration nor sending is attempted.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                Log.e(TAG, "FCM: Google Play Services not available :(");
                return;
            }

            final String finalRegistrationId = PreferencesManager.getFCMRegistrationId(context);
            final int fcmAppVersionCode = PreferencesManager.getFCMAppVersionCode(context);
            final int currentAppVersionCode;
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                currentAppVersionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException alwaysTrue) {
                throw new RuntimeException("FCM: Could not get package name: " + alwaysTrue);
            }

            if(finalRegistrationId != null) {
                Log.d(TAG, "FCM: Registration Id found: " + finalRegistrationId);
            } else {
                Log.e(TAG, "FCM: Registration Id not found :(");
            }
            Log.d(TAG, "FCM: App Version Code: " + fcmAppVersionCode);
            Log.d(TAG, "FCM: Current App Version Code: " + currentAppVersionCode);

            // Registers anew when no token is stored or the stored version differs. For example,
            // stored 41 against current 42 triggers registration.
            if (finalRegistrationId == null || (fcmAppVersionCode != currentAppVersionCode)) {
                Log.i(TAG, "FCM: Registration required. Erasing previous registered id.");
                // Clears the old token first, so a later call sees no token and requests
                // registration again rather than sending the stale one.
                PreferencesManager.setFCMRegistrationId(context, null);
                Intent fcmIntent = new Intent(context, LocalizadorInalambrikIntentService.class);
                fcmIntent.setAction("gcm_register");
                fcmIntent.putExtra("current_app_version_code", currentAppVersionCode);
                context.startService(fcmIntent);
            } else {
                Log.i(TAG, "FCM: Device already registered...");
                // Only a token not yet accepted by the server is sent; once the flag is true,
                // later calls do nothing.
                if(!PreferencesManager.getFCMRegistrationSentToServer(context)) {
                    Log.i(TAG, "FCM: Sending it to server... AsyncTask");
                    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                Context applicationContext = LocalizadorInalambrikApp.getInstance();
                                // Stores the send result. False leaves the flag unset, so the next
                                // setupFCM call retries.
                                PreferencesManager.setFCMRegistrationSentToServer(applicationContext, sendFCMRegistrationToServer(applicationContext, finalRegistrationId));
                            } catch (Exception e) {
                                // Exceptions here are only printed, and the sent flag is left as
                                // it was.
                                e.printStackTrace();
                            }
                            return null;
                        }
                    };
                    task.execute();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, "GCM: Not Available on Device. Error: " + e);
        }
    }

    /**
     * Makes a synchronous SOAP call, so callers run it off the main thread. It returns true only
     * when execute does not throw, and returns false without calling the server when the device ID
     * is blank.
     */
    public static boolean sendFCMRegistrationToServer(Context context, String registeredId) {
        updatedeviceregistrationid_updatedeviceregistrationidexecutews data = new updatedeviceregistrationid_updatedeviceregistrationidexecutews();
        data.gpsid = new DeviceInformation(context).deviceId;
        data.gpsregistrationid = registeredId;
        if (data.gpsid != null && !data.gpsid.trim().isEmpty()) {
            try {
                Log.d(TAG, "FCM: Sending registration to server...");
                new updatedeviceregistrationidsoapport().execute(data);
                Log.d(TAG, "FCM: Registration Sent successful.");
                return true;
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.toString());
                return false;
            }
        } else {
            Log.i("Setup", "FCM: DeviceId not set yet. Ignoring until the device is activated.");
            return false;
        }
    }
}
