package ec.com.inalambrik.localizador.kotlin.services.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import ec.com.inalambrik.localizador.PreferencesManager
import ec.com.inalambrik.localizador.R
import ec.com.inalambrik.localizador.kotlin.android.services.ImmediateLocationCallback
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.kotlin.services.PermissionsManager
import ec.com.inalambrik.localizador.kotlin.services.events.EventBus
import ec.com.inalambrik.localizador.kotlin.services.events.LocalizerEvent
import ec.com.inalambrik.localizador.services.helpers.LocationSaveHelper

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

/**
 * What the location emitters share: the fused location client, the emission interval (in seconds),
 * the emitting flag, and saving the latest emitted location as a report. Each fix that arrives
 * through the callback is posted to the EventBus as LocalizerEvent.LocationEmitted; the collector
 * then asks the current emitter to save it and sends the pending reports.
 */
abstract class BaseLocationEmitter(
    private val context: Context,
    private val dateTimeManager: DateTimeManager,
    permissionsManager: PermissionsManager
) : LocationEmitter {

    // Until the stored interval is loaded, emitters use the default report interval.
    @Volatile
    var emissionInterval: Int = 180

    protected val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    // Assigned by setupLocationCallback, which LocationEmitterProcessor calls for every emitter.
    protected lateinit var timeLocationCallback: LocationCallback

    protected val areLocationsBeingEmitted = AtomicBoolean(false)

    // The latest fix this emitter posted; saveCurrentLocation saves it.
    @Volatile
    private var lastEmittedLocation: Location? = null

    /**
     * Updates never arrive more often than this. By default it is the emission interval itself.
     */
    protected open fun getMinimumIntervalMillis(): Long =
        TimeUnit.SECONDS.toMillis(emissionInterval.toLong())

    protected fun createCallback(): LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.locations.forEach { emit(it, false) }
        }
    }

    private fun emit(location: Location, wasImmediate: Boolean) {
        lastEmittedLocation = location
        EventBus.postOnIOThread(LocalizerEvent.LocationEmitted(location, wasImmediate))
    }

    override fun stopLocationEmission() {
        if (::timeLocationCallback.isInitialized) {
            fusedLocationClient.removeLocationUpdates(timeLocationCallback)
        }
        areLocationsBeingEmitted.set(false)
        Timber.d("Location updates stopped")
    }

    override fun updateEmissionInterval(newEmissionInterval: Int) {
        Timber.d("Interval updated from $emissionInterval to $newEmissionInterval seconds (emission not restarted)")
        emissionInterval = newEmissionInterval
    }

    override fun isEmittingLocations(): Boolean = areLocationsBeingEmitted.get()

    override fun getReportingMessage(formattedEndTime: String): String =
        context.getString(R.string.service_localizer_notification_reporting_static_emission, formattedEndTime)

    /**
     * Asks for one fix outside the regular emission. It is posted as an immediate LocationEmitted,
     * and the callback runs once the fix arrives or the request fails.
     */
    @SuppressLint("MissingPermission")
    override fun requestImmediateLocation(callback: ImmediateLocationCallback) {
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0L).build()
        val immediateCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                fusedLocationClient.removeLocationUpdates(this)
                locationResult.lastLocation?.let { emit(it, true) }
                callback.onLocationReceived()
            }
        }
        try {
            fusedLocationClient.requestLocationUpdates(request, immediateCallback, Looper.getMainLooper())
        } catch (e: Exception) {
            Timber.e("Immediate location request failed: ${e.message}")
            callback.onLocationReceived()
        }
    }

    /**
     * Saves the latest emitted location as a pending report. Without one (e.g. airplane mode
     * switched on before any fix) the report is saved without coordinates. After a boot
     * (BootCompletedReceiver), the first report saved is the boot report; the boot flag is cleared
     * once it is in the database.
     */
    override fun saveCurrentLocation(eventCode: Int, isForced: Boolean) {
        val isBootDeviceReport = PreferencesManager.getDeviceHasBooted(context) &&
                !PreferencesManager.getBootReportIsSavedInDatabase(context)
        LocationSaveHelper.saveLocation(
            context, dateTimeManager.getCurrentTimestamp(),
            lastEmittedLocation ?: Location(LocationManager.GPS_PROVIDER), isForced, isBootDeviceReport, eventCode
        )
        if (isBootDeviceReport && PreferencesManager.getBootReportIsSavedInDatabase(context)) {
            PreferencesManager.setDeviceHasBooted(context, false)
        }
    }

    override fun saveEmptyLocation() {
        LocationSaveHelper.saveEmptyLocation_With_MissingLocationPermissionEventCode(
            context, dateTimeManager.getCurrentTimestamp(), false, false
        )
    }
}
