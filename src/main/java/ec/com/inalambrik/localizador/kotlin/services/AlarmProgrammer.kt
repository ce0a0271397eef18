/*
 * Schedules and cancels a daily location slot as two alarm clocks: one broadcast starts location
 * work at the slot start, the other stops it at the slot end. Both times are read as local times
 * in the account's time zone. The three PendingIntents are built once, so the same instances serve
 * for setting and cancelling.
 */
package ec.com.inalambrik.localizador.kotlin.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import ec.com.inalambrik.localizador.kotlin.android.receivers.LocationStarterReceiver
import ec.com.inalambrik.localizador.kotlin.android.receivers.LocationStopperReceiver
import ec.com.inalambrik.localizador.kotlin.dtos.DailySlot
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity
import java.time.LocalDateTime
import java.time.ZoneId
import timber.log.Timber

class AlarmProgrammer(
    context: Context,
    private val deviceDataStoreManager: DeviceDataStoreManager
) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * FLAG_UPDATE_CURRENT with a fixed request code returns the same PendingIntent each time,
     * which lets cancel match the alarm set earlier.
     */
    private val pendingIntentStarter = PendingIntent.getBroadcast(
        context,
        START_TIME_REQUEST_CODE,
        Intent(context, LocationStarterReceiver::class.java),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    private val pendingIntentStopper = PendingIntent.getBroadcast(
        context,
        END_TIME_REQUEST_CODE,
        Intent(context, LocationStopperReceiver::class.java),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /**
     * Given as the alarm clock's show intent, the screen the system opens when the user taps the
     * upcoming alarm.
     */
    private val showIntent = PendingIntent.getActivity(
        context, SHOW_REQUEST_CODE, Intent(context, HomeActivity::class.java),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    fun cancelScheduledSlot() {
        alarmManager.cancel(pendingIntentStarter)
        alarmManager.cancel(pendingIntentStopper)
        Timber.d("Existing alarms canceled")
    }

    suspend fun scheduleSlot(slot: DailySlot) {
        // On Android 12 and later, without exact-alarm permission the method returns and neither
        // alarm is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            Timber.d("Exact alarm permission not granted on Android 12+. Asking user...")
            return
        }

        // ZoneId.of throws if the stored value is not a valid zone id; both times use this one
        // zone.
        val startZone = ZoneId.of(deviceDataStoreManager.getAccountTimeZone())
        setAlarm(slot.startTime, startZone, pendingIntentStarter)
        setAlarm(slot.endTime, startZone, pendingIntentStopper)
        Timber.d("Slot '$slot' scheduled successfully")
    }

    /**
     * Converts the local time to epoch millis in the zone, e.g. 08:00 at UTC-5 becomes 13:00 UTC.
     */
    private fun setAlarm(startTime: LocalDateTime, zoneId: ZoneId, pendingIntent: PendingIntent) {
        alarmManager.setAlarmClock(
            AlarmManager.AlarmClockInfo(
                startTime.atZone(zoneId).toInstant().toEpochMilli(),
                showIntent,
            ),
            pendingIntent
        )
    }

    /**
     * Distinct request codes keep the three PendingIntents from replacing each other.
     */
    companion object {
        private const val START_TIME_REQUEST_CODE = 100
        private const val END_TIME_REQUEST_CODE = 101
        private const val SHOW_REQUEST_CODE = 102
    }
}
