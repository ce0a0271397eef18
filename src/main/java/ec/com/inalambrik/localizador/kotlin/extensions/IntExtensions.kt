/*
 * Turns nullable activity type integers into strings for storage and logs.
 */
package ec.com.inalambrik.localizador.kotlin.extensions

import com.google.android.gms.location.DetectedActivity

/**
 * Null becomes the default code "4"; any other value is its decimal text.
 */
fun Int?.detectedActivityCode() = (this?.toString() ?: "4").trim()

fun Int?.detectedActivityDescription() = when (this) {
    DetectedActivity.IN_VEHICLE -> "IN_VEHICLE"
    DetectedActivity.ON_BICYCLE -> "ON_BICYCLE"
    DetectedActivity.ON_FOOT -> "ON_FOOT"
    DetectedActivity.RUNNING -> "RUNNING"
    DetectedActivity.STILL -> "STILL"
    DetectedActivity.TILTING -> "TILTING"
    DetectedActivity.UNKNOWN -> "UNKNOWN"
    DetectedActivity.WALKING -> "WALKING"
    else -> "UNMAPPED_ACTIVITY ($this)"
}
