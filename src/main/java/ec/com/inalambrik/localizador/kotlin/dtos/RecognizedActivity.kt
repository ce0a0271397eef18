/*
 * Stores a detected motion activity as code and description strings with a time. By default it is
 * the STILL activity at time zero, and isInVehicle compares the code to IN_VEHICLE's.
 */
package ec.com.inalambrik.localizador.kotlin.dtos

import com.google.android.gms.location.DetectedActivity
import ec.com.inalambrik.localizador.kotlin.extensions.detectedActivityCode
import ec.com.inalambrik.localizador.kotlin.extensions.detectedActivityDescription

data class RecognizedActivity(
    val code: String = DetectedActivity.STILL.detectedActivityCode(),
    val description: String = DetectedActivity.STILL.detectedActivityDescription(),
    val time: Long = 0L
) {
    fun isInVehicle(): Boolean {
        return code == DetectedActivity.IN_VEHICLE.detectedActivityCode()
    }
}
