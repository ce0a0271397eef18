/*
 * Turns activity-transition broadcasts into RecognizedActivity events on the app's event bus. Each
 * broadcast first needs activity-recognition permission, checked through a PermissionsManager
 * fetched from Koin. The receiver then extracts the transition result and maps each event's
 * activity type to a code and a description with extension functions. It posts one
 * ActivityRecognized event per transition on the IO thread. Broadcasts without a result or with no
 * events are only logged.
 */
package ec.com.inalambrik.localizador.kotlin.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.ActivityTransitionResult

import ec.com.inalambrik.localizador.kotlin.dtos.RecognizedActivity
import ec.com.inalambrik.localizador.kotlin.extensions.detectedActivityCode
import ec.com.inalambrik.localizador.kotlin.extensions.detectedActivityDescription
import ec.com.inalambrik.localizador.kotlin.services.PermissionsManager
import ec.com.inalambrik.localizador.kotlin.services.events.EventBus
import ec.com.inalambrik.localizador.kotlin.services.events.LocalizerEvent

import org.koin.core.component.KoinComponent

import timber.log.Timber

class ActivityTransitionReceiver : BroadcastReceiver(), KoinComponent {


    override fun onReceive(context: Context, intent: Intent) {
        val permissionsManager: PermissionsManager = getKoin().get()
        // With permission missing, the whole intent is dropped, including any transition events it
        // carries.
        if (!permissionsManager.isActivityRecognitionPermissionGranted()) {
            Timber.e("ActivityRecognitionPermission not granted")
            return
        }
        if (ActivityTransitionResult.hasResult(intent)) {
            // The non-null assertion relies on hasResult having returned true just above.
            val result = ActivityTransitionResult.extractResult(intent)!!
            val events = result.transitionEvents
            if (events.isEmpty()) {
                Timber.w("No transition events came with the result")
                return
            }
            events.forEach {
                val eventCode = it.activityType.detectedActivityCode()
                val description = it.activityType.detectedActivityDescription()
                // The time is elapsed real time in nanoseconds since boot, not wall-clock time.
                val recognizedActivity = RecognizedActivity(
                    code = eventCode,
                    description = description,
                    time = it.elapsedRealTimeNanos,
                )
                EventBus.postOnIOThread(LocalizerEvent.ActivityRecognized(recognizedActivity))
            }
        } else {
            Timber.w(
                "Activity transitions: The received transition did not return a result with the intent: " +
                        "${intent.action}"
            )
        }
    }
}
