/*
 * Keeps device configuration values in one Preferences DataStore attached to the Context. Some
 * values are read as Flows that emit again on each change, and others as one-shot suspending reads
 * of the current snapshot. Each updater writes a single key through edit. Interval and schedule
 * updates also post an EventBus event, but only after the write has finished. The schedule updater
 * checks the JSON against List<DailySchedule>, and if it is invalid it keeps the stored schedule
 * or falls back to a default calendar.
 */
package ec.com.inalambrik.localizador.kotlin.services.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ec.com.inalambrik.localizador.kotlin.dtos.DailySchedule
import ec.com.inalambrik.localizador.kotlin.services.events.EventBus
import ec.com.inalambrik.localizador.kotlin.services.events.LocalizerEvent
import ec.com.inalambrik.localizador.kotlin.utils.ReportUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import timber.log.Timber

class DeviceDataStoreManager(private val context: Context) : KoinComponent {

    // Datastore for device configuration, only accessible from this extension (within the Context)
    private val Context.deviceConfigurationDataStore: DataStore<Preferences> by preferencesDataStore(name = "DEVICE_CONFIGURATION_DATASTORE")

    // General datastore "Keys", each type of data needs a specific key's type (string, int, etc.)
    internal val accountTimeZone = stringPreferencesKey(ACCOUNT_TIMEZONE)
    /**
     * Written by updateCtaPassword; no getter for it appears in this class.
     */
    private val ctaPasswordKey = stringPreferencesKey(CTA_PASSWORD)
    private val currentDateTimeUtc = stringPreferencesKey(CURRENT_DATETIME_UTC)
    private val maxSpeedKey = intPreferencesKey(MAX_SPEED)
    /**
     * Internal so code in the same module can read the interval straight from a Preferences
     * snapshot.
     */
    internal val reportIntervalKey = intPreferencesKey(REPORT_INTERVAL)
    /**
     * Holds the schedule as raw JSON text, not as parsed DailySchedule objects.
     */
    internal val reportScheduleKey = stringPreferencesKey(REPORT_SCHEDULE)
    private val minBatteryLevelKey = intPreferencesKey(MIN_BATTERY_LEVEL)
    private val preferencesKey = stringPreferencesKey(PREFERENCES)
    private val userWasDeactivatedInServer = intPreferencesKey(USER_WAS_DEACTIVATED_ON_SERVER)

    // GENERAL GETTERS (Flows)

    val reportInterval: Flow<Int?>
        get() = context.deviceConfigurationDataStore.data.map { preferences ->
            preferences[reportIntervalKey]
        }

    // GENERAL GETTERS (Suspending)

    suspend fun getAccountTimeZone(): String {
        // Takes only the current snapshot. Returns an empty string when the key was never written,
        // so callers cannot tell "unset" apart from a stored empty value.
        return context.deviceConfigurationDataStore.data.first().get(accountTimeZone) ?: ""
    }

    /**
     * Emits null until a time zone has been stored, then emits again after each edit of the store.
     */
    val accountTimeZoneAsFlow: Flow<String?>
        get() = context.deviceConfigurationDataStore.data.map { preferences ->
            preferences[accountTimeZone]
        }

    /**
     * Reads the same way as getAccountTimeZone, with an empty-string fallback.
     */
    suspend fun getCurrentDateTimeUtc(): String {
        return context.deviceConfigurationDataStore.data.first().get(currentDateTimeUtc) ?: ""
    }

    /**
     * Emits the stored JSON unparsed; it is null until updateReportSchedule has saved something.
     */
    val reportSchedule: Flow<String?>
        get() = context.deviceConfigurationDataStore.data.map { preferences ->
            preferences[reportScheduleKey]
        }

    // SPECIFIC UPDATERS

    suspend fun updateAccountTimeZone(newAccountTimeZone: String): Preferences {
        // edit applies the change as one transaction and returns the Preferences snapshot taken
        // after the write.
        return context.deviceConfigurationDataStore.edit { settings ->
            settings[accountTimeZone] = newAccountTimeZone
        }
    }

    suspend fun updateCtaPassword(newCtaPassword: String): Preferences {
        return context.deviceConfigurationDataStore.edit { settings ->
            settings[ctaPasswordKey] = newCtaPassword
        }
    }

    suspend fun updateCurrentDateTimeUtc(newCurrentDateTimeUtc: String): Preferences {
        return context.deviceConfigurationDataStore.edit { settings ->
            settings[currentDateTimeUtc] = newCurrentDateTimeUtc
        }
    }

    // Saves the report interval and posts a DataStoreReportIntervalUpdated event
    suspend fun updateReportInterval(newReportInterval: Int) {
        context.deviceConfigurationDataStore.edit { settings ->
            settings[reportIntervalKey] = newReportInterval
        }
        // Runs only after edit returns, so listeners that read the store see the new interval. If
        // edit throws, no event is posted.
        EventBus.post(LocalizerEvent.DataStoreReportIntervalUpdated(newReportInterval))

    }

    // Saves the report schedule (if any) and posts a DataStoreReportScheduledUpdated event
    suspend fun updateReportSchedule(newReportSchedule: String?) {
        val gson = Gson()

        // Ensure the type is a List<DailySchedule>
        val jobsListType = object : TypeToken<List<DailySchedule>>() {}.type

        // If it is not a valid json or is empty, leave it as empty list
        var parsedData = try {
            // Gson returns null for null or empty input, and that becomes an empty list; "[]" also
            // gives an empty list. Every one of these cases takes the fallback path below.
            gson.fromJson<List<DailySchedule>>(newReportSchedule, jobsListType) ?: emptyList()
        } catch (e: Exception) {
            // Malformed JSON is logged and then treated like an empty schedule instead of failing
            // the update.
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
            emptyList<DailySchedule>()
        }

        // A valid server schedule is saved as the exact string received, not re-serialized.
        var dataToSave = newReportSchedule

        if (parsedData.isNotEmpty()) { // When a new schedule was successfully retrieved
            Timber.d("Setting a calendar from server...")
        } else {
            // if there is something saved in the datastore
            val previousSchedule = context.deviceConfigurationDataStore.data.first()
                .get(reportScheduleKey)

            // Reuses the stored JSON; if no schedule was ever saved, previousSchedule is null and
            // this parses to an empty list.
            parsedData = try {
                gson.fromJson<List<DailySchedule>>(previousSchedule, jobsListType) ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }

            // Example: the server sends "[]" and nothing is stored, so the default calendar is
            // saved and an event is posted. The server sends "[]" but a valid list is stored, so
            // nothing is written and no event is posted.
            if(parsedData.isEmpty()) { // IF previous save (if any) is not valid for some reason, set to default
                Timber.d("Setting default calendar, because the server returned an empty one.")
                dataToSave = gson.toJson(ReportUtils.getDefaultCalendar())
            } else {
                Timber.d("Already a previous schedule was set in the datastore. Data: $previousSchedule")
                // null tells the step below to skip both the write and the event.
                dataToSave = null
            }

        }

        if(dataToSave != null) {
            Timber.d("There is a schedule to save in the datastore. Saving: $dataToSave")
            context.deviceConfigurationDataStore.edit { preferences ->
                preferences[reportScheduleKey] = dataToSave
            }

            // The event carries the JSON that was actually saved, which may be the default
            // calendar rather than the server's input.
            EventBus.post(LocalizerEvent.DataStoreReportScheduledUpdated(dataToSave))
        } else {
            Timber.d("There is no schedule to save in the datastore.")
        }

    }

    suspend fun updateMaxSpeed(newMaxSpeed: Int): Preferences {
        return context.deviceConfigurationDataStore.edit { settings ->
            settings[maxSpeedKey] = newMaxSpeed
        }
    }

    suspend fun updateMinBatteryLevel(newMinBatteryLevel: Int): Preferences {
        return context.deviceConfigurationDataStore.edit { settings ->
            settings[minBatteryLevelKey] = newMinBatteryLevel
        }
    }


    suspend fun updatePreferences(newPreferences: String): Preferences {
        return context.deviceConfigurationDataStore.edit { settings ->
            settings[preferencesKey] = newPreferences
        }
    }

    suspend fun updateUserWasDeactivatedInServer(newUserWasDeactivatedInServer: Int): Preferences {
        return context.deviceConfigurationDataStore.edit { settings ->
            settings[userWasDeactivatedInServer] = newUserWasDeactivatedInServer
        }
    }

    // Clears all the datastore
    suspend fun clear() {
        // Removes every key, the schedule included. After this, an empty server schedule leads to
        // the default calendar being written.
        context.deviceConfigurationDataStore.edit {
            it.clear()
        }
    }

    /**
     * These strings are the keys in the stored file. Renaming one leaves values saved under the
     * old name unread.
     */
    companion object {
        private const val ACCOUNT_TIMEZONE = "AccountTimeZone"
        private const val CTA_PASSWORD = "CtaPassword"
        private const val CURRENT_DATETIME_UTC = "CurrentDateTimeUtc"
        private const val MAX_SPEED = "MaxSpeed"
        private const val REPORT_INTERVAL = "ReportInterval"
        private const val REPORT_SCHEDULE = "ReportSchedule"
        private const val MIN_BATTERY_LEVEL = "MinBatteryLevel"
        private const val PREFERENCES = "Preferences"
        private const val USER_WAS_DEACTIVATED_ON_SERVER = "UserWasDeactivatedOnServer"
    }
}
