package ec.com.inalambrik.localizador.kotlin.services.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.kotlin.services.PermissionsManager
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Implementation of LocationEmitter for the Static mode only.
 * This class is responsible for managing the static location emission,
 * using a fixed interval (default 180 seconds).
 *
 * For static mode, we set the minInterval parameter of FusedLocationProviderClient's
 * LocationRequest to a fixed value of 1 minute.
 * This ensures that we don't receive location updates more frequently than that.
 */
class StaticLocationEmitter(
    private val context: Context,
    dateTimeManager: DateTimeManager,
    deviceDataStoreManager: DeviceDataStoreManager,
    permissionsManager: PermissionsManager
) : BaseLocationEmitter(context, dateTimeManager, permissionsManager), KoinComponent {
    companion object {
        // Fixed minimum interval for static reports (1 minute)
        private const val STATIC_REPORT_MINIMUM_INTERVAL_IN_MILLISECONDS = 1_000L * 60
    }

    // Coroutine scope for running background tasks
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Load the stored report interval
    init {
        // Load the report interval from DeviceDataStoreManager
        scope.launch {
            // This runs asynchronously on the IO dispatcher, so a call to startLocationEmission
            // made right after construction may still see the inherited emissionInterval rather
            // than the stored one. A null stored value falls back to 180 seconds.
            emissionInterval = deviceDataStoreManager.reportInterval.first() ?: 180
        }
    }

    override fun getEmissionType(): LocationEmitter.EmissionType {
        return LocationEmitter.EmissionType.STATIC
    }

    /**
     * The suppression skips the lint permission check. The catch below turns a failed request,
     * such as a missing runtime permission, into a log line instead of a crash.
     */
    @SuppressLint("MissingPermission")
    override fun startLocationEmission() {
        // Convert from seconds to milliseconds
        val interval = TimeUnit.SECONDS.toMillis(emissionInterval.toLong())

        // Crear LocationRequest with the target interval and fixed minInterval
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval)
            .setMinUpdateIntervalMillis(getMinimumIntervalMillis()) // Fixed interval of 1 minute for static
            .build()

        try {
            // The updates arrive on the main looper, so timeLocationCallback must be assigned
            // through setupLocationCallback before this call.
            fusedLocationClient.requestLocationUpdates(request, timeLocationCallback, Looper.getMainLooper())
            // The flag is set only after the request call returns without throwing. If it throws,
            // the flag keeps its old value and later restarts treat emission as stopped.
            areLocationsBeingEmitted.set(true)
            Timber.d("Location updates started with target interval: ${emissionInterval} seconds and fixed minInterval: ${getMinimumIntervalMillis() / 1000} seconds")
        } catch (e: Exception) {
            Timber.e(e.message.toString())
            Timber.d("Location updates started with interval: $emissionInterval seconds")
        }
    }

    override fun restartEmissionWithNewInterval(newEmissionInterval: Int) {
        // If the new frequency is the same as the old one, we skip the processing.
        if (emissionInterval == newEmissionInterval) {
            Timber.d("New received interval is the same as the old one. Doing nothing else.")
            // Returning early avoids tearing down and re-registering an identical request when the
            // server resends the same interval.
            return
        }

        Timber.d("Interval updated from $emissionInterval to $newEmissionInterval seconds")
        // The new interval is stored even when emission is stopped, so the next
        // startLocationEmission picks it up.
        emissionInterval = newEmissionInterval

        // If the locations are being emitted, we restart the request with the updated interval.
        if (areLocationsBeingEmitted.get()) {
            Timber.d("Locations are being emitted. Need to restart with new interval.")
            // A running request cannot change its interval in place. It must be removed and
            // rebuilt, so stop has to run before start.
            stopLocationEmission()
            startLocationEmission()
        }
    }

    override fun setupLocationCallback() {
        timeLocationCallback = createCallback()
        Timber.d("Static callback set")
    }

    /**
     * The fixed 60,000 ms floor stops updates from arriving more often than once a minute, even
     * when emissionInterval is below 60 seconds. For example, an interval of 30 s still yields at
     * most one update per minute.
     */
    override fun getMinimumIntervalMillis(): Long {
        // For static mode, always return the fixed minimum interval
        return STATIC_REPORT_MINIMUM_INTERVAL_IN_MILLISECONDS
    }
}
