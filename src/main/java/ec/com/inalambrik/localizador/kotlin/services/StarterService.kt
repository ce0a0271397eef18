/*
 * Starts and stops the monitoring pieces as one unit: activity recognition, report sending, an
 * airplane-mode receiver and push-notification setup. A started flag in the companion object is
 * shared by every instance, so a second initialize, or a shutdown before any initialize, only logs
 * and returns.
 */
package ec.com.inalambrik.localizador.kotlin.services

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.google.firebase.crashlytics.FirebaseCrashlytics

import ec.com.inalambrik.localizador.kotlin.android.receivers.AirplaneModeReceiver
import ec.com.inalambrik.localizador.kotlin.services.activity.ActivityRecognizer
import ec.com.inalambrik.localizador.kotlin.services.firebase.FirebasePushNotificationManager
import ec.com.inalambrik.localizador.kotlin.services.location.LocationEmitterProcessor

import kotlinx.coroutines.CoroutineScope

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Class which starts/stops the services required for monitoring data.
 */

class StarterService(private val context: Context,
                     private val activityRecognizer: ActivityRecognizer,
                     private val firebasePushNotificationManager: FirebasePushNotificationManager,
                     private val locationEmitterProcessor: LocationEmitterProcessor, private val reportSendingManager: ReportSendingManager): KoinComponent{
    companion object{
        /**
         * Volatile so the started state written on one thread is read correctly on others; being
         * in the companion, it is one flag per process, not per instance.
         */
        @Volatile
        private var isInitialized = false
        private const val Tag = "StarterService"
    }

    /**
     * Only switching into airplane mode saves a location; switching out of it does nothing here.
     */
    private val airplaneModeReceiver = AirplaneModeReceiver{ isAirplaneMode ->
        if (isAirplaneMode) {
            Timber.d("Airplane mode activated. Saving empty location with respective code.")
            // 91 is the location code for airplane mode
            locationEmitterProcessor.currentEmitter.saveCurrentLocation(91)
        }
    }

    /**
     * The flag is set last, so if any earlier step throws, a later call runs the whole sequence
     * again. The scope is used only by the push-notification setup.
     */
    fun initialize(scope: CoroutineScope){
        if(isInitialized){
            Timber.d("$Tag is already initialized. Doing nothing else")
            return
        }
        activityRecognizer.startActivityRecognition()
        // Every start unpauses report sending, clearing any pause set earlier.
        reportSendingManager.isPaused = false
        context.registerReceiver(airplaneModeReceiver,
            IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED), Context.RECEIVER_NOT_EXPORTED)
        firebasePushNotificationManager.setup(scope)
        isInitialized = true
        Timber.d("$Tag is initialized.")
    }

    fun shutdown() {
        if (!isInitialized) {
            Timber.d("$Tag has not been initialized. Doing nothing else.")
            return
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; in that case the exception goes to Crashlytics, activity recognition is not
        // stopped and the flag stays true.
        try {
            context.unregisterReceiver(airplaneModeReceiver)
            activityRecognizer.stopActivityRecognition()
            isInitialized = false
        } catch (ex: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Timber.e(ex.message.toString())
        }
    }
}
