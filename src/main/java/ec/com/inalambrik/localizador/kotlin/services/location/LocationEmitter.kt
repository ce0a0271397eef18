package ec.com.inalambrik.localizador.kotlin.services.location

import ec.com.inalambrik.localizador.kotlin.android.services.ImmediateLocationCallback

/**
 * Interface that defines the contract for location emission functionality.
 * Implementations of this interface are responsible for managing the emission of location data,
 * providing methods to start, stop, and set up location callbacks.
 */
interface LocationEmitter {

    /**
     * The type of location emission (DYNAMIC or STATIC).
     *
     * @return The emission type
     */
    fun getEmissionType(): EmissionType

    /**
     * Starts the location emission process.
     */
    fun startLocationEmission()

    /**
     * Stops the location emission process.
     */
    fun stopLocationEmission()

    /**
     * Restarts the location emission with a new interval.
     *
     * @param newEmissionInterval The new interval in seconds
     */
    fun restartEmissionWithNewInterval(newEmissionInterval: Int)

    /**
     * Updates the emission interval.
     *
     * @param newEmissionInterval The new interval in seconds
     */
    fun updateEmissionInterval(newEmissionInterval: Int)

    /**
     * Sets up the location callback.
     */
    fun setupLocationCallback()

    /**
     * Gets the formatted reporting message.
     *
     * @param formattedEndTime The formatted end time
     * @return The formatted reporting message
     */
    fun getReportingMessage(formattedEndTime: String): String

    /**
     * Checks if locations are being emitted.
     *
     * @return true if locations are being emitted, false otherwise
     */
    fun isEmittingLocations(): Boolean

    /**
     * Requests an immediate current location.
     *
     * @param callback The callback to be notified when the location is received or if it fails
     */
    fun requestImmediateLocation(callback: ImmediateLocationCallback)

    /**
     * Saves the current location.
     *
     * @param eventCode Event code to include with the location
     * @param isForced Whether the location save is forced
     */
    fun saveCurrentLocation(eventCode: Int = 0, isForced: Boolean = false)

    /**
     * Saves an empty location.
     */
    fun saveEmptyLocation()

    /**
     * Represents the type of location emission.
     */
    enum class EmissionType {
        // Code that switches on the emission type must handle both constants, so adding a third
        // means updating every such branch. StaticLocationEmitter always reports STATIC, whatever
        // interval it has stored.
        DYNAMIC, STATIC
    }
}
