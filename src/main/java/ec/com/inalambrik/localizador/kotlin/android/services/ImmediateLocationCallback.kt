/*
 * Declares a no-argument callback signalling that a location was received.
 */
package ec.com.inalambrik.localizador.kotlin.android.services

interface ImmediateLocationCallback {
    fun onLocationReceived()
}
