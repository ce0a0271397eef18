/*
 * Location emitter for vehicle movement that asks the fused client for high-accuracy fixes every
 * emissionInterval seconds. At construction it loads the stored report interval on an IO
 * coroutine, so the inherited default of 180 stays in effect until that read finishes.
 * setupLocationCallback must run before startLocationEmission, because the request uses the
 * callback field created there. restartEmissionWithNewInterval stores a new interval and
 * re-registers only when updates are running.
 */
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Implementation of LocationEmitter for the Dynamic mode (the device is moving in a vehicle).
 * Unlike the static mode, updates may arrive as often as the report interval itself.
 */
class DynamicLocationEmitter(
    context: Context,
    dateTimeManager: DateTimeManager,
    deviceDataStoreManager: DeviceDataStoreManager,
    permissionsManager: PermissionsManager
) : BaseLocationEmitter(context, dateTimeManager, permissionsManager), KoinComponent {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Nothing in this class
     * cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        scope.launch {
            // first() waits for the first stored value, and a null value falls back to 180
            // seconds. If emission started earlier, it keeps the old interval and is not restarted
            // when this assignment lands.
            emissionInterval = deviceDataStoreManager.reportInterval.first() ?: 180
        }
    }

    override fun getEmissionType(): LocationEmitter.EmissionType = LocationEmitter.EmissionType.DYNAMIC

    @SuppressLint("MissingPermission")
    override fun startLocationEmission() {
        // Example: an interval of 60 seconds gives 60000 ms, both for the request and, through the
        // base class default, for the minimum update interval.
        val interval = TimeUnit.SECONDS.toMillis(emissionInterval.toLong())
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval)
            .setMinUpdateIntervalMillis(getMinimumIntervalMillis())
            .build()
        try {
            fusedLocationClient.requestLocationUpdates(request, timeLocationCallback, Looper.getMainLooper())
            // Set only after the request call returns. A missing permission or an unset
            // timeLocationCallback throws into the catch, which only logs, so isEmittingLocations
            // stays false.
            areLocationsBeingEmitted.set(true)
            Timber.d("Dynamic location updates started with interval: $emissionInterval seconds")
        } catch (e: Exception) {
            Timber.e(e.message.toString())
        }
    }

    override fun restartEmissionWithNewInterval(newEmissionInterval: Int) {
        // Equal intervals return early, so a running request is not torn down and re-registered
        // for nothing.
        if (emissionInterval == newEmissionInterval) {
            Timber.d("New received interval is the same as the old one. Doing nothing else.")
            return
        }
        emissionInterval = newEmissionInterval
        // When updates are stopped, only the value changes, and the next start picks it up.
        if (areLocationsBeingEmitted.get()) {
            stopLocationEmission()
            startLocationEmission()
        }
    }

    override fun setupLocationCallback() {
        // Each call makes a new callback object, which later request and remove calls use.
        timeLocationCallback = createCallback()
        Timber.d("Dynamic callback set")
    }
}
