/*
 * Events the localizer passes around: location and activity updates, start and stop alarms,
 * changed data store settings, authorization status changes and toast requests. Because the class
 * is sealed, a when over these events can be exhaustive without an else branch.
 */
package ec.com.inalambrik.localizador.kotlin.services.events

import android.location.Location
import ec.com.inalambrik.localizador.kotlin.dtos.RecognizedActivity
import ec.com.inalambrik.localizador.kotlin.services.AuthorizationManager

sealed class LocalizerEvent {

    // Catalogando eventos
    data class LocationEmitted(val location: Location, val wasImmediate: Boolean = false) : LocalizerEvent()
    data class ActivityRecognized(val recognizedActivity: RecognizedActivity) : LocalizerEvent()
    /**
     * The alarm events carry no data, so each is a single shared data object.
     */
    data object StartLocationEmissionAlarmTriggered : LocalizerEvent()
    data object StopLocationEmissionAlarmTriggered : LocalizerEvent()

    /**
     * Each carries only the new value; the schedule arrives as an unparsed string.
     */
    data class DataStoreReportIntervalUpdated(val newReportInterval: Int) : LocalizerEvent()
    data class DataStoreReportScheduledUpdated(val newReportSchedule: String) : LocalizerEvent()

    data class AuthorizationStatusChanged(val authorizationStatus: AuthorizationManager.AuthorizationStatus) : LocalizerEvent()
    data class ToastRequested(val message: String) : LocalizerEvent()
}
