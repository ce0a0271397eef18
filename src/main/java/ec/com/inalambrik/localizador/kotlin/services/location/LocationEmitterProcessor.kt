package ec.com.inalambrik.localizador.kotlin.services.location

import ec.com.inalambrik.localizador.kotlin.dtos.RecognizedActivity

import timber.log.Timber

/**
 * Holds the location emitters and decides which one is current: the dynamic one while the device
 * is in a vehicle, the static one otherwise. The device is taken as still until an activity is
 * recognized, so the static emitter starts as the current one.
 */
class LocationEmitterProcessor(private val locationEmitters: List<LocationEmitter>) {

    init {
        locationEmitters.forEach { it.setupLocationCallback() }
    }

    @Volatile
    var currentEmitter: LocationEmitter = emitterOf(LocationEmitter.EmissionType.STATIC)
        private set

    private fun emitterOf(type: LocationEmitter.EmissionType): LocationEmitter =
        locationEmitters.first { it.getEmissionType() == type }

    /**
     * Hands emission over to the emitter for the recognized activity. A running emission keeps
     * running on the new emitter; a stopped one stays stopped.
     */
    @Synchronized
    fun emitAccordingToActivity(recognizedActivity: RecognizedActivity) {
        val type = if (recognizedActivity.isInVehicle()) LocationEmitter.EmissionType.DYNAMIC
        else LocationEmitter.EmissionType.STATIC
        val nextEmitter = emitterOf(type)
        if (nextEmitter === currentEmitter) return

        val wasEmitting = currentEmitter.isEmittingLocations()
        Timber.d("Activity '${recognizedActivity.description}': switching to $type emission (emitting: $wasEmitting)")
        currentEmitter.stopLocationEmission()
        currentEmitter = nextEmitter
        if (wasEmitting) nextEmitter.startLocationEmission()
    }
}
