/*
 * Schedules a single exact wake-up alarm that starts LocalizadorInalambrikIntentService with the
 * action "report_location" after the given number of seconds. On Android 12 and later this happens
 * only if the system allows exact alarms; otherwise the method just logs and schedules nothing.
 */
package ec.com.inalambrik.localizador.services.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import ec.com.inalambrik.localizador.services.LocalizadorInalambrikIntentService;

public class LocalizadorInalambrikServiceAlarmHelper {

    private static final String TAG = LocalizadorInalambrikServiceAlarmHelper.class.getSimpleName();

    public static void scheduleNewAlarm(Context applicationContext, int userRefreshRateInSeconds) {

        AlarmManager alarmManager = (AlarmManager)applicationContext.getSystemService(Context.ALARM_SERVICE);

        // On Android 12 we need specific permission to schedule exact alarms. We check for this permission and set the request
        // to execute report every X seconds...
        boolean canScheduleExactAlarms = true;
        // Below API level 31 there is no such permission, so the flag stays true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            canScheduleExactAlarms = alarmManager.canScheduleExactAlarms();
        }

        // Schedule new alarm only when permision is granted...
        if (canScheduleExactAlarms) {
            Intent alarmIntent = new Intent(applicationContext.getApplicationContext(), LocalizadorInalambrikIntentService.class);
            alarmIntent.setAction("report_location");
            // Request code 0 and the same intent are used on every call, so scheduling again
            // replaces the pending alarm instead of adding another one.
            PendingIntent alarmPendingIntent = PendingIntent.getService(applicationContext.getApplicationContext(), 0, alarmIntent, InalambrikNotificationUtils.getPendingIntentBasedOnAndroidVersion());
            Log.i(TAG, "Service-Set alarm from Marshmellow to Nougat " + android.os.Build.VERSION.SDK_INT);
            // Converts to milliseconds for the elapsed-realtime clock, for example 60 seconds
            // becomes 60000.
            int seconds = userRefreshRateInSeconds * 1000;
            Log.i(TAG, "Service-seconds " + SystemClock.elapsedRealtime() + seconds);
            if (alarmManager != null) {
                // A one-shot alarm measured from boot time, including sleep, that wakes the device
                // and may fire in Doze; repeated reports need this method to be called again.
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + seconds,
                        alarmPendingIntent);
            }
        }
        else {
            Log.i(TAG, "ERROR: Alarm permission is NOT granted. Not scheculing alarms...");
        }

    }
}
