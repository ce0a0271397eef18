package ec.com.inalambrik.localizador.kotlin.services

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ec.com.inalambrik.localizador.kotlin.extensions.isValidLastSyncElapsed
import ec.com.inalambrik.localizador.kotlin.services.datastore.AppDataStoreManager
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Manager class to handle the current date and time values obtained from the backend and synchronized with the system
 */
class DateTimeManager(
    private val appDataStoreManager: AppDataStoreManager,
    private val deviceDataStoreManager: DeviceDataStoreManager,
) : KoinComponent {

    // Scope to run async jobs
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // LiveData to determine when the server time has been set
    private val _isServerTimeSet = MutableLiveData<Boolean>()
    val isServerTimeSet: LiveData<Boolean> = _isServerTimeSet

    private var accountTimeZone: String
    private var currentDateTimeFromServer: Instant
    private var lastSyncElapsedTime: Long

    // Orders the stored-value load against server updates; once the server has set the time, the load is skipped
    private val mutex = Mutex()
    private var serverTimeUpdated = false

    /**
     * Until the stored values load, the clock falls back to system zone and time, so callers get a
     * usable time from the first call.
     */
    init {
        accountTimeZone = ZoneId.systemDefault().id
        currentDateTimeFromServer = Instant.now()
        lastSyncElapsedTime = SystemClock.elapsedRealtime()

        // The load runs on the IO scope, so a caller reading the time right after construction may
        // still see the system fallback.
        scope.launch { mutex.withLock {
            if (serverTimeUpdated) return@withLock
            // Obtain account time zone and UTC datetime values from datastore
            with(deviceDataStoreManager) {
                val timeZone = getAccountTimeZone()
                val dateTimeUTC = getCurrentDateTimeUtc()
                val lastSyncElapsed = appDataStoreManager.getLastSyncElapsed()
                // The three values are used together or not at all; a stored server instant paired
                // with a mismatched elapsed point would shift every later timestamp.
                if (timeZone.isNotEmpty() && dateTimeUTC.isNotEmpty() && lastSyncElapsed.isValidLastSyncElapsed()) {
                    // We only want to use the time zone, UTC-datetime and last sync values obtained from
                    // datastore if they are all valid
                    this@DateTimeManager.accountTimeZone = timeZone
                    // Instant.parse accepts only an ISO-8601 UTC instant such as
                    // "2024-01-01T10:00:00Z".
                    currentDateTimeFromServer = Instant.parse(dateTimeUTC)
                    lastSyncElapsedTime = lastSyncElapsed
                    _isServerTimeSet.postValue(true)
                    Timber.d("DATA STORE (found): Account timezone: '$accountTimeZone', datetime from server: '$currentDateTimeFromServer', last sync point $lastSyncElapsedTime")
                }
                else {
                    this@DateTimeManager.accountTimeZone = ZoneId.systemDefault().id
                    currentDateTimeFromServer = Instant.now()
                    lastSyncElapsedTime = SystemClock.elapsedRealtime()
                    _isServerTimeSet.postValue(false)
                    Timber.w("DATA STORE (NOT found, using system time): Account timezone: '$accountTimeZone', datetime from server: '$currentDateTimeFromServer', last sync point: $lastSyncElapsedTime")
                }
            }
        } }
    }

    /**
     * Updates the values for account time zone and UTC datetime coming from server.
     * Every time this method is called, the last sync point is also updated.
     *
     * @param currentDateTimeUtc Current UTC datetime obtained from the server, in ISO-8601 format
     * @param accountTimeZone Current account time zone in which the UTC datetime must be converted, in ZoneId format (e.g. 'America/Guayaquil')
     */
    suspend fun updateDateTimeFromServer(currentDateTimeUtc: String, accountTimeZone: String) {
        // The field and the parameter share a name, so the qualified this is required to reach the
        // field.
        mutex.withLock {
            this@DateTimeManager.accountTimeZone = accountTimeZone
            currentDateTimeFromServer = Instant.parse(currentDateTimeUtc)
            // The elapsed point is taken together with the server instant so their difference measures
            // only time since this sync.
            lastSyncElapsedTime = SystemClock.elapsedRealtime()
            serverTimeUpdated = true
            _isServerTimeSet.postValue(true)
            Timber.d("UPDATED FROM SERVER: Account timezone: '$accountTimeZone', datetime from server: '$currentDateTimeFromServer', last sync point $lastSyncElapsedTime")
        }
        // Persistence comes after the in-memory update, so the clock is correct even if a
        // datastore write fails.
        deviceDataStoreManager.updateAccountTimeZone(accountTimeZone)
        deviceDataStoreManager.updateCurrentDateTimeUtc(currentDateTimeUtc)
        appDataStoreManager.updateLastSyncElapsed(lastSyncElapsedTime)
    }

    /**
     * Gets the current timestamp calculated from the time elapsed in the device and the date coming from the Server.
     */
    fun getCurrentTimestamp(): Long {
        val currentElapsedTime = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic and keeps counting in deep sleep, so user clock changes do
        // not affect the delta. E.g. a server time of 10:00:00.000 with 90 000 ms elapsed gives
        // 10:01:30.000.
        val deltaTime = currentElapsedTime - lastSyncElapsedTime
        val currentTimestamp = currentDateTimeFromServer.plusMillis(deltaTime)
        return currentTimestamp.toEpochMilli()
    }

    /**
     * Gets the current date and time value in the account time zone.
     */
    fun getCurrentDateTime(): LocalDateTime {
        // ZoneId.of throws on an id it does not recognise; the id comes from the server or from
        // the system default.
        val currentDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(getCurrentTimestamp()), ZoneId.of(accountTimeZone))
        return currentDateTime
    }

    /**
     * Returns true when the request to fetch the server UTC date has been performed and the values set
     */
    fun hasValidTime(): Boolean = _isServerTimeSet.value ?: false

}
