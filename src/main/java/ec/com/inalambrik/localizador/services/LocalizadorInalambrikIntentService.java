/*
 * Runs background work that other components request by intent action, one intent at a time on the
 * IntentService worker thread, while a wake lock keeps the CPU running. onHandleIntent checks that
 * the application exposes a service object, picks a lock strength, sends the action to that
 * service, to activity-recognition bookkeeping or to a sites fetch, and releases the lock in
 * finally. The wakeLock field is the shared state: the acquire helpers overwrite it and
 * releaseWakeLock frees whatever it holds last. For three actions on Huawei-branded devices in
 * doze with the screen off, the lock may turn the screen on, unless the screen was last forced on
 * within the interval checked by screenWasForcedToOnALotTimeAgo.
 */
package ec.com.inalambrik.localizador.services;

import VeldeTia.Android.DateFunctions;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.localizadorPanels.markevents.GetSitesFromServer;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;

@Deprecated
public class LocalizadorInalambrikIntentService extends IntentService {
    /**
     * Log tag; the partial wake lock is created with this same tag, and the constructor passes the
     * same text as the worker name.
     */
    public static final String TAG = "ITrackNowIntentService";
    /**
     * Reassigned from getApplication() at the start of every onHandleIntent call.
     */
    public LocalizadorInalambrikApp app;
    /**
     * Holds the most recently created lock; each acquire helper replaces it, and releaseWakeLock
     * acts only on the current reference.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Action names matched by onHandleIntent; actions missing from its switch, and
     * ACTION_MARK_NOTIFICATION, only take and release a wake lock.
     */
    public final static String ACTION_FRAGMENT_REPORT = "report_fragment";
    public final static String ACTION_REPORT_LOCATION = "report_location";
    public final static String ACTION_GET_CONFIGURATION_FROM_SERVER = "get_configuration_from_server";
    public final static String ACTION_GET_CONFIGURATION_FROM_SERVER_BY_AUTOMATIC_PROCESS = "get_configuration_from_server_by_automatic_process";
    public final static String ACTION_GET_CONFIGURATION_FROM_SERVER_FROM_BACKUP_PROCESS = "get_configuration_from_server_from_backup_process";
    public final static String ACTION_GET_GPS_COORDINATES = "get_gps_coordinates";
    public final static String ACTION_REFRESH_GPS_COORDINATES = "refresh_gps_coordinates";
    public final static String ACTION_QUEUE_NEW_SITE = "queue_new_site";
    public final static String ACTION_MARK_NOTIFICATION = "mark_notification";
    public final static String ACTION_FCM_REGISTER = "gcm_register";
    public final static String ACTION_SYNC_SITES = "sync_sites";
    public static final String ACTION_SHOW_ALERT_MESSAGE = "show_alert_message";



    public LocalizadorInalambrikIntentService() {
        // IntentService uses this name for its worker thread, which handles queued intents one
        // after another.
        super("ITrackNowIntentService");
    }

    /**
     * Action that carries activity recognition results; the switch hands it to
     * setActivityRecognitionInService.
     */
    public final static String ACTIVITY_RECOGNITION_RECEIVED = "ACTIVITY_RECOGNITION_RECEIVED";


    @Override
    protected void onHandleIntent(Intent intent) {
        app = (LocalizadorInalambrikApp) getApplication();
        // Every dispatched action calls into app.getService(), so without it the intent is dropped
        // before any wake lock is taken, leaving nothing to release.
        if (app.getService() == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        try {
            // These three actions go through the high priority helper, which still falls back to a
            // partial lock unless every one of its screen-waking conditions holds.
            if (action.equals(ACTION_REPORT_LOCATION) || action.equals(ACTION_GET_CONFIGURATION_FROM_SERVER)
                    || action.equals(ACTION_GET_CONFIGURATION_FROM_SERVER_BY_AUTOMATIC_PROCESS)) {

                acquireHighPriorityWakelock();
            } else {
                acquireWakeLock();
            }

            // A String switch calls equals on the action, so it must be non-null, which the
            // earlier check ensures.
            switch (action) {
                case ACTION_GET_CONFIGURATION_FROM_SERVER:
                    Log.i(TAG, "SERVICE-INTENT ACTION_GET_CONFIGURATION_FROM_SERVER");
                    // The false here and the true below are the only difference between the manual
                    // and the automatic configuration request.
                    app.getService().requestNewConfiguration(false);
                    break;
                case ACTION_GET_CONFIGURATION_FROM_SERVER_BY_AUTOMATIC_PROCESS:
                    Log.i(TAG, "SERVICE-INTENT ACTION_GET_CONFIGURATION_FROM_SERVER_BY_AUTOMATIC_PROCESS");
                    app.getService().requestNewConfiguration(true);
                    break;
                case ACTION_GET_CONFIGURATION_FROM_SERVER_FROM_BACKUP_PROCESS:
                    Log.i(TAG, "SERVICE-INTENT ACTION_GET_CONFIGURATION_FROM_SERVER_FROM_BACKUP_PROCESS");
                    app.getService().requestNewConfigurationFromDeviceStatusCheckProcess();
                    break;
                case ACTION_REPORT_LOCATION:
                    app.getService().doWork();
                    break;
                case ACTION_FRAGMENT_REPORT:
                    app.getService().queueReportLocation(intent);
                    break;
                case ACTION_FCM_REGISTER:
                    app.getService().fcmRegister(intent);
                    break;
                // Matches but runs no work; only the wake lock cycle around the switch happens.
                case ACTION_MARK_NOTIFICATION:
                    break;
                case ACTIVITY_RECOGNITION_RECEIVED:
                    setActivityRecognitionInService(intent);
                    break;
                case ACTION_SYNC_SITES:
                    // Only the constructor is invoked, and the created object is not kept.
                    new GetSitesFromServer(getApplicationContext());
                    break;
            }
        } catch (Exception ex) {
            // Any failure during dispatch is printed and swallowed, so the finally block still
            // runs and releases the lock.
            ex.printStackTrace();
        } finally {
            // Runs on every path once the try is entered, including when no lock was obtained;
            // releaseWakeLock checks for that.
            releaseWakeLock();
        }
    }

    /**
     * Creates a new partial lock, which keeps the CPU on without the screen. Because the lock is
     * brand new, isHeld is false and acquire runs whenever the power service exists; acquire
     * without a timeout holds until releaseWakeLock.
     */
    public void acquireWakeLock() {
        Log.d(TAG, "SERVICE-INTENT: Acquiring NORMAL wakelock...");
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            // With reference counting, each acquire needs one matching release before the lock is
            // actually freed.
            wakeLock.setReferenceCounted(true);
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
                Log.i(TAG, "SERVICE-INTENT: Service-Acquire wakelock");
            }
        }
    }

    public void releaseWakeLock() {
        // The isHeld check turns a call with no held lock into a no-op, instead of the
        // under-locked exception that release throws on an unheld counted lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            Log.i(TAG, "SERVICE-INTENT: Service-Release wakelock");
        }
    }

    /**
     * Stores the single most confident detected activity type, as a string, in preferences
     * together with the current time, unless the stored previous type is a moving one.
     */
    public void setActivityRecognitionInService(Intent intent) {
        Log.i(TAG, "ACT-REC ===================================================");
        Log.i(TAG, "SERVICE-ACTIVITY-RECOGNITION: Activity recognized...");
        try {
            // extractResult returns null when the intent carries no recognition result, which ends
            // the method early.
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

            if (result == null) {
                Log.i(TAG, "SERVICE-ACTIVITY-RECOGNITION: No result. Aborting...");
                return;
            }

            Iterator<DetectedActivity> iterator = result.getProbableActivities().iterator();

            DetectedActivity mostProbableActivity = null;
            while (iterator.hasNext()) {
                DetectedActivity probableActivity = iterator.next();
                // Strict greater-than keeps the first of equal confidences: for confidences 40,
                // 75, 75 the second entry wins. An empty list leaves the winner null.
                if (mostProbableActivity == null || probableActivity.getConfidence() > mostProbableActivity.getConfidence()) {
                    mostProbableActivity = probableActivity;
                }
            }

            String mostProbableActivityLogValue = (mostProbableActivity != null) ? "CODE:" + mostProbableActivity.getType() + " with CONFIDENCE:" + mostProbableActivity.getConfidence() + "%" : " NULL ...";
            Log.i(TAG, "SERVICE-ACTIVITY-RECOGNITION: Recognized " + mostProbableActivityLogValue);

            // A null winner becomes the empty string, which reads as no stored code on the next
            // call, so that call saves again unconditionally.
            String activityCode = ((mostProbableActivity != null) ? String.valueOf(mostProbableActivity.getType()) : "");

            //SAVE GIVEN ACTIVITY RECOGNITION IF NEEDED OR MUST BE IGNORED
            String lastActivityCode = PreferencesManager.getLastActivityRecognitionCode(this);

            if (lastActivityCode.isEmpty()) {
                //NO PREVIOUS CODE DETECTED, SO SAVING IT
                Log.i(TAG, "SERVICE-ACTIVITY-RECOGNITION: ... No previous detected code, so saving it directly...");
                PreferencesManager.setLastActivityRecognitionCode(this, activityCode);
                PreferencesManager.setLastActivityRecognitionDateLong(this, (new Date()).getTime());
            } else {
                // Only a stored code the helper counts as still may be overwritten, so once a
                // non-still code is saved, every later result is skipped until the stored code
                // changes elsewhere.
                if (LocalizadorInalambrikServiceHelper.activityRecognitionIsStill(lastActivityCode)) {
                    //PREVIOUS CODE IS STILL, SO SAVING THE NEW ONE
                    Log.i(TAG, "SERVICE-ACTIVITY-RECOGNITION: ... Saving the activity recognition detected new code.");
                    PreferencesManager.setLastActivityRecognitionCode(this, activityCode);
                    PreferencesManager.setLastActivityRecognitionDateLong(this, (new Date()).getTime());
                } else {
                    //SYSTEM DETECTED A MOVEMENT, IGNORING ANY NEW UPDATE UNTIL NEXT ALARM OF ACTIVITY RECOGNITION..
                    Log.i(TAG, "SERVICE-ACTIVITY-RECOGNITION: ... BUT The device already detected a movement, then ignoring any new update (until new alarm)...");
                }
            }

        } catch (Exception ex) {
            // Errors from extraction or preferences are logged and swallowed here, so the caller's
            // finally still releases the lock.
            Log.i(TAG, "SERVICE-ACTIVITY-RECOGNITION: An error ocurred ...");
            ex.printStackTrace();
        }

        Log.i(TAG, "ACT-REC ===================================================");
    }

    /**
     * Tries to take a screen-waking lock and falls back to acquireWakeLock at each guard: brand is
     * not Huawei, screen was forced on too recently, no power service, screen already interactive,
     * or neither light nor deep doze. Only when all guards pass is the screen turned on.
     */
    private void acquireHighPriorityWakelock() {
        Log.d(TAG, "SERVICE-INTENT: Receiving LOCATION intent (by alarm or server)...");

        Log.d(TAG, "SERVICE-INTENT: Checking if we need a HIGH priority wakelock (Wakelock that turns ON screen)...");
        // The brand check is case-insensitive and by substring, so any BRAND value containing the
        // word matches.
        boolean isHuawei = Build.BRAND.toUpperCase().contains("HUAWEI");
        if (!isHuawei) {
            Log.d(TAG, "SERVICE-INTENT: NO need for HIGH priority wakelock. Reason: Is NOT a HUAWEI device.");
            acquireWakeLock();
            return;
        }

        Date now = new Date();
        // The same now value is written back on success, so the next interval is measured from
        // this moment.
        boolean screenTurnedOnALotTimeAgo = screenWasForcedToOnALotTimeAgo(now);

        if (!screenTurnedOnALotTimeAgo) {
            Log.d(TAG, "SERVICE-INTENT: NO need for HIGH priority wakelock. Reason: Screen was forcibly turned ON recently.");
            acquireWakeLock();
            return;
        }

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager == null) {
            Log.d(TAG, "SERVICE-INTENT: NO need for HIGH priority wakelock. Reason: Powermanager was null (not likely to happen).");
            acquireWakeLock();
            return;
        }

        boolean isInteractive = powerManager.isInteractive();

        if (isInteractive) {
            Log.d(TAG, "SERVICE-INTENT: NO need for HIGH priority wakelock. Reason: Screen is already ON.");
            acquireWakeLock();
            return;
        }

        // Light doze is read by reflection and deep doze through the public API; either one is
        // enough to continue.
        boolean isLightDeviceIdleMode = isLightDeviceIdleMode(this);
        boolean isDeviceIdleMode = powerManager.isDeviceIdleMode();

        if (!isLightDeviceIdleMode && !isDeviceIdleMode) {
            Log.d(TAG, "SERVICE-INTENT: NO need for HIGH priority wakelock. Reason: Device is NOT in Dozed Mode.");
            acquireWakeLock();
            return;
        }

        //THE DEVICE IS IN DOZE MODE, AND THE SCREEN IS NOT TURNED ON, SO TURNING THE SCREEN ON.
        boolean scrTurnedOn = false;
        try {
            Log.d(TAG, "SERVICE-INTENT: Taking a HIGH priority wakelock (turning the screen on)...");
            // Unlike the partial lock, SCREEN_DIM_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the
            // screen on when acquired; it replaces the field, so releaseWakeLock frees it later.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "InalambrikScreenWakeLock");
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }

            // This timestamp lets screenWasForcedToOnALotTimeAgo block another forced wakeup
            // within its interval.
            PreferencesManager.setLastTimeScreenWasOnForcibly(getApplicationContext(), now.getTime());

            // Set only after both the acquire and the timestamp write succeed; otherwise the
            // finally block takes a partial lock.
            scrTurnedOn = true;
            Log.d(TAG, "SERVICE-INTENT: HIGH priority wakelock... SUCCESS");
        } catch (Exception ex) {
            Log.d(TAG, "SERVICE-INTENT: HIGH priority wakelock... FAILED");
            ex.printStackTrace();
        } finally {
            if (!scrTurnedOn) {
                //FALLBACK TO NORMAL WAKE LOCK
                Log.d(TAG, "SERVICE-INTENT: Screen was NOT turned ON because it was already ON or something else happened...");
                acquireWakeLock();
            }
        }
    }


    //region HELPER METHODS
    private boolean screenWasForcedToOnALotTimeAgo(Date currentDatetime) {
        // Turns the stored millisecond time into a Date and returns true only when
        // DateFunctions.datediff from it to now exceeds 300 (60 * 5); a result of 300 or less
        // counts as a recent forced wakeup.
        long lastTimeScreenWasOnForcibly = PreferencesManager.getLastTimeScreenWasOnForcibly(getApplicationContext());
        Date lastTimeSoScreenWasOnForcibly = new Date(lastTimeScreenWasOnForcibly);
        long datediff = DateFunctions.datediff(currentDatetime, lastTimeSoScreenWasOnForcibly);
        return (datediff > 60 * 5);
    }

    /**
     * Public and static, so callers need only a Context.
     */
    public static boolean isLightDeviceIdleMode(Context context) {
        boolean lightDeviceIdleMode = false;
        PowerManager pwPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pwPowerManager != null) {
            try {
                // getDeclaredMethod looks only on the runtime class of the PowerManager object; if
                // the method is absent there, or the call or the cast fails, the exception is
                // logged and false is returned.
                Method method = pwPowerManager.getClass().getDeclaredMethod("isLightDeviceIdleMode");
                // The cast unboxes the returned Boolean; a null result would throw and also end up
                // in the catch.
                lightDeviceIdleMode = (boolean) method.invoke(pwPowerManager);
            } catch (Exception ex) {
                Log.d("ITrackNowIntentService", "SERVICE-INTENT: Reflection failed for isLightDeviceIdleMode: " + ex.toString(), ex);
            }
        }

        Log.d("ITrackNowIntentService", "SERVICE-INTENT: Is in Light Doze Mode? " + lightDeviceIdleMode);
        return lightDeviceIdleMode;
    }
    //endregion


}
