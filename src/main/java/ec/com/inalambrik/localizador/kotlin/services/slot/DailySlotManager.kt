/*
 * Decides the weekly time slot in which locations are emitted next, sets an alarm for it, saves it
 * and notifies the user. initializeWithSchedule turns a JSON weekly schedule into slots dated
 * within the current week. scheduleSlot then picks today's slot or a later one, rolling over to
 * next week if needed, and stops or keeps the running emission. It saves the chosen slot as JSON
 * in the data store. The saved slot is read back in the background at construction, and
 * scheduleSlot waits for that read before touching the shared current slot.
 */
package ec.com.inalambrik.localizador.kotlin.services.slot

import android.content.Context

import com.fatboyindustrial.gsonjavatime.Converters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import ec.com.inalambrik.localizador.R
import ec.com.inalambrik.localizador.kotlin.dtos.DailySchedule
import ec.com.inalambrik.localizador.kotlin.dtos.DailySlot
import ec.com.inalambrik.localizador.kotlin.extensions.toNotificationFormat
import ec.com.inalambrik.localizador.kotlin.services.AlarmProgrammer
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.kotlin.services.NotificationService
import ec.com.inalambrik.localizador.kotlin.services.datastore.AppDataStoreManager
import ec.com.inalambrik.localizador.kotlin.services.location.LocationEmitterProcessor

import java.time.LocalDateTime
import java.time.temporal.TemporalField
import java.time.temporal.WeekFields
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import timber.log.Timber

class DailySlotManager(
    private val alarmProgrammer: AlarmProgrammer,
    private val appDataStoreManager: AppDataStoreManager,
    private val context: Context,
    private val dateTimeManager: DateTimeManager,
    private val locationEmitterProcessor: LocationEmitterProcessor,
    private val notificationService: NotificationService
) : KoinComponent {
    /**
     * Result of checking today's slot. EXPIRED and UNAVAILABLE are handled alike: both lead to a
     * search of later days.
     */
    private enum class TodaySlotStatus {
        ALREADY_EXECUTING, AVAILABLE, EXPIRED, UNAVAILABLE
    }

    companion object {
        /**
         * A week-based day number where Sunday is 1 and Saturday is 7, so a Wednesday gives 4;
         * every day comparison here uses this numbering.
         */
        private val usDayOfWeek: TemporalField = WeekFields.of(Locale.US).dayOfWeek()
    }

    private val gson = Converters.registerLocalDateTime(GsonBuilder()).create()
    private val dailySlots = mutableListOf<DailySlot>()
    private val listType = object : TypeToken<List<DailySchedule>>() {}.type
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The slot most recently chosen or restored; it stays EMPTY until the restore finishes or a
     * slot is scheduled.
     */
    private var _currentSchedulableSlot = DailySlot.EMPTY
    private val restoreJob: Job

    init {
        // An empty stored string maps to EMPTY instead of being parsed.
        restoreJob = scope.launch {
            val schedule = appDataStoreManager.getLatestScheduledSlot()
            _currentSchedulableSlot = if (schedule.isEmpty()) {
                DailySlot.EMPTY
            } else {
                gson.fromJson(schedule, DailySlot::class.java)
            }
        }
    }

    val currentSlot: DailySlot
        get() = _currentSchedulableSlot

    /**
     * Replaces the whole list. Slot dates are fixed against the week of this call, because
     * toDailySlots reads the current date once.
     */
    fun initializeWithSchedule(schedule: String) {
        dailySlots.clear()
        dailySlots.addAll(schedule.toDailySlots())
        if (dailySlots.isEmpty()) {
            Timber.w("Schedule $schedule produced an EMPTY list of slots")
        }
    }

    /**
     * Both bounds are exclusive, so a time exactly equal to startTime or endTime counts as
     * inactive.
     */
    fun isCurrentSlotActive(): Boolean {
        val currentDateTime = dateTimeManager.getCurrentDateTime()
        return currentDateTime.isAfter(_currentSchedulableSlot.startTime)
                && currentDateTime.isBefore(_currentSchedulableSlot.endTime)
    }

    suspend fun scheduleSlot() {
        // Without this join, the restore coroutine could finish later and overwrite the slot
        // assigned below.
        restoreJob.join()
        val slot = getNextSchedulableSlot()
        // An EMPTY result leaves the alarm, the stored slot and the notification untouched.
        if (slot.isEmpty()) {
            return
        }
        _currentSchedulableSlot = slot
        alarmProgrammer.scheduleSlot(_currentSchedulableSlot)
        saveSlot(_currentSchedulableSlot)
        notifyNextSchedule()
    }

    private suspend fun getNextSchedulableSlot(): DailySlot {
        val currentDateTime = dateTimeManager.getCurrentDateTime()
        val dayOfWeek = currentDateTime.dayOfWeek[usDayOfWeek]
        val todaySlot =
            dailySlots.firstOrNull { it.dayOfWeek == dayOfWeek } ?: DailySlot.EMPTY

        Timber.d("Datetime used to calculate scheduling: $currentDateTime")
        // Example: today is Wednesday (4), today's slot ends at 18:00 and it is 19:00. The slot is
        // EXPIRED, so the search for a day after 4 begins.
        return when (getTodaySlotStatus(todaySlot, currentDateTime)) {
            TodaySlotStatus.ALREADY_EXECUTING -> DailySlot.EMPTY
            TodaySlotStatus.AVAILABLE -> todaySlot
            else -> findClosestAndAdjustDailySlot(dayOfWeek)
        }
    }

    private suspend fun getTodaySlotStatus(
        todaySlot: DailySlot, currentDateTime: LocalDateTime
    ): TodaySlotStatus {
        if (todaySlot.isEmpty()) {
            Timber.d("No slot available for today")
            cancelCurrentExecution()
            return TodaySlotStatus.UNAVAILABLE
        }

        // The two-second margin makes a slot ending within the next two seconds count as expired.
        // For example, an 18:00:00 end checked at 17:59:59 counts as expired.
        if (currentDateTime.plusSeconds(2).isAfter(todaySlot.endTime)) {
            Timber.d("Slot '$todaySlot' has expired")
            cancelCurrentExecution()
            return TodaySlotStatus.EXPIRED
        }

        val currentSchedulableSlot = todaySlot
        // Comparing with the persisted slot tells whether today's slot was already scheduled in an
        // earlier run.
        val latestScheduledSlot =
            gson.fromJson(appDataStoreManager.getLatestScheduledSlot(), DailySlot::class.java)

        if (currentSchedulableSlot != latestScheduledSlot) {
            Timber.d("Slot '$currentSchedulableSlot' will be scheduled for today")
            cancelCurrentExecution()
            return TodaySlotStatus.AVAILABLE
        }

        Timber.d("Today's slot '$currentSchedulableSlot' retrieved from the datastore")
        // If the slot is already scheduled, the alarm is kept while emission runs. Otherwise the
        // user is notified again and the same alarm is set again. The caller then gets EMPTY, so
        // nothing is saved again.
        _currentSchedulableSlot = currentSchedulableSlot
        if (locationEmitterProcessor.currentEmitter.isEmittingLocations()) {
            Timber.d("Locations are being emitted for today's slot. Doing nothing else")
        } else {
            notifyNextSchedule()
            Timber.d("Locations are NOT being emitted for today's slot. Rescheduling... ")
            alarmProgrammer.scheduleSlot(currentSchedulableSlot)
        }

        return TodaySlotStatus.ALREADY_EXECUTING
    }

    /**
     * Runs on every path that replaces or drops today's slot, so a stale alarm or a running
     * emission does not outlive it.
     */
    private fun cancelCurrentExecution() {
        alarmProgrammer.cancelScheduledSlot()
        locationEmitterProcessor.currentEmitter.stopLocationEmission()
    }

    /**
     * Takes the first slot in list order whose day is after today. With slots on days 2 and 5,
     * today 3 returns the day-5 slot as is. Today 6 finds none and returns the day-2 slot shifted
     * one week ahead.
     */
    private fun findClosestAndAdjustDailySlot(currentDayOfWeek: Int): DailySlot {
        if (dailySlots.isEmpty()) {
            Timber.w("No daily slots available")
            return DailySlot.EMPTY
        }

        // No slot left this week: take the first one and move it to next week
        return dailySlots.firstOrNull { it.dayOfWeek > currentDayOfWeek } ?: dailySlots.first().let {
            // Keeps the day number and moves both times forward by seven days.
            it.copy(it.dayOfWeek, it.startTime.plusWeeks(1), it.endTime.plusWeeks(1))
        }
    }

    /**
     * The message uses the current slot's start time, so that slot must be set before this call.
     */
    private fun notifyNextSchedule() {
        val locale = Locale.getDefault()
        val reportingEndedString = context.getString(R.string.service_localizer_notification_reporting_ended)
        val notificationMessage = String.format(locale, reportingEndedString, _currentSchedulableSlot.startTime.toNotificationFormat())
        notificationService.notifyMessage(notificationMessage)
    }

    private fun saveSlot(slot: DailySlot) {
        // The write runs in the background, and scheduleSlot returns before it completes. Failures
        // are sent to Crashlytics and logged, not rethrown.
        scope.launch {
            val oldSlot = appDataStoreManager.getLatestScheduledSlot()

            try {
                if (slot.isEmpty()) {
                    // An empty string is stored for EMPTY, and the restore in init reads it back
                    // as EMPTY.
                    appDataStoreManager.updateLatestScheduleSlot("")
                    Timber.d("Slot '$oldSlot' removed successfully")
                } else {
                    val newSlot = gson.toJson(slot)
                    appDataStoreManager.updateLatestScheduleSlot(newSlot)
                    Timber.d("Slot '$oldSlot' successfully replaced with: '${gson.toJson(slot)}'")
                }
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                Timber.e("Error while replacing slot '$oldSlot' with '$slot': ${exception.message}")
            }
        }
    }

    /**
     * Each entry gets today's date moved by the day difference. For example, if today is Wednesday
     * (4), a day-2 entry gets a difference of -2 and lands on this week's Monday, already in the
     * past. findClosestAndAdjustDailySlot skips such past days, or shifts the first slot by a
     * week.
     */
    private fun String.toDailySlots(): List<DailySlot> {
        val currentDateTime = dateTimeManager.getCurrentDateTime()
        val currentDayOfWeek = currentDateTime.dayOfWeek[usDayOfWeek].toLong()

        return gson.fromJson<List<DailySchedule>>(this, listType).map { dailyScheduleSlot ->
            val difference = dailyScheduleSlot.dayOfWeek - currentDayOfWeek

            val startTime = LocalDateTime.of(
                currentDateTime.year,
                currentDateTime.monthValue,
                currentDateTime.dayOfMonth,
                dailyScheduleSlot.startHour,
                dailyScheduleSlot.startMinute
            ).plusDays(difference)

            val endTime = LocalDateTime.of(
                currentDateTime.year,
                currentDateTime.monthValue,
                currentDateTime.dayOfMonth,
                dailyScheduleSlot.endHour,
                dailyScheduleSlot.endMinute
            ).plusDays(difference)

            DailySlot(dailyScheduleSlot.dayOfWeek, startTime, endTime)
        }
    }
}
