/*
 * Registers with Google Play services for activity-transition updates, which arrive by broadcast
 * at ActivityTransitionReceiver, and keeps the latest activity passed back through
 * reportRecognizedActivity. restartActivityRecognition(speed) acts as a watchdog fed with location
 * speed. It re-registers when no activity has been reported for ten minutes, or when the stored
 * activity stays STILL while speed is above 10 km/h on two consecutive calls. Start and stop both
 * check the recognition permission first and only log when it is missing. Their Play services
 * results are only logged.
 */
package ec.com.inalambrik.localizador.kotlin.services.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.tasks.Task
import ec.com.inalambrik.localizador.kotlin.android.receivers.ActivityTransitionReceiver
import ec.com.inalambrik.localizador.kotlin.dtos.RecognizedActivity
import ec.com.inalambrik.localizador.kotlin.extensions.detectedActivityCode
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.kotlin.services.PermissionsManager
import org.koin.core.component.KoinComponent
import timber.log.Timber

class ActivityTransitionRecognizer(
    private val context: Context,
    private val datetimeManager: DateTimeManager,
    private val permissionsManager: PermissionsManager
): ActivityRecognizer, KoinComponent {

    companion object {
        /**
         * 600,000 ms, ten minutes without a reported activity before a forced restart.
         */
        const val TIMEOUT_IN_MILLISECONDS = 10 * 60 * 1000
        const val IS_MOVING_FAST_THRESHOLD = 10
        const val MAX_ALLOWED_ERRORS = 2
    }
    /**
     * Counts consecutive restartActivityRecognition(speed) calls that see fast movement with a
     * STILL activity; any other outcome resets it to 0.
     */
    private var consecutiveErrors = 0
    /**
     * Starts at 0, so until an activity is reported the timeout check compares the current
     * timestamp against zero.
     */
    private var lastActivityTimestamp = 0L
    private val client: ActivityRecognitionClient = ActivityRecognition.getClient(context)
    /**
     * Created once and reused, so removeActivityTransitionUpdates targets the same PendingIntent
     * that requestActivityTransitionUpdates registered.
     */
    private val pendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(
            context, 0,
            Intent(context, ActivityTransitionReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }
    private val activityTypes = listOf(
        DetectedActivity.IN_VEHICLE,
        DetectedActivity.ON_BICYCLE,
        DetectedActivity.RUNNING,
        DetectedActivity.STILL,
        DetectedActivity.WALKING
    )
    private val transitionTypes = listOf(
        ActivityTransition.ACTIVITY_TRANSITION_ENTER
    )
    private val activityTransitionList: List<ActivityTransition>
    private var _latestRecognizedActivity = RecognizedActivity()
    private var lastActivityCode = ""

    init {

        // Build every activity/transition combination to request
        activityTransitionList =
            transitionTypes.flatMap { transitionType ->
                activityTypes.map { activityType ->
                    ActivityTransition.Builder()
                        .setActivityType(activityType)
                        .setActivityTransition(transitionType)
                        .build()
                }
            }
        // Starting from STILL means a fast speed can count toward the frozen-STILL check before
        // any activity is reported.
        lastActivityCode = DetectedActivity.STILL.detectedActivityCode()
    }

    override fun getLatestRecognizedActivity(): RecognizedActivity {
        return _latestRecognizedActivity
    }

    override fun reportRecognizedActivity(recognizedActivity: RecognizedActivity) {
        Timber.d("You went from ${_latestRecognizedActivity.description} to ${recognizedActivity.description}")
        _latestRecognizedActivity = recognizedActivity
        lastActivityCode = _latestRecognizedActivity.code
        // Each report refreshes the timestamp that the ten-minute timeout is measured from.
        lastActivityTimestamp = datetimeManager.getCurrentTimestamp()
    }

    override fun restartActivityRecognition(locationSpeed: Float) {
        // Speed arrives in m/s and 3.6 converts it to km/h, e.g. 3 m/s gives 10.8 km/h, which
        // exceeds the threshold of 10.
        val speedInKMHour = locationSpeed * 3.6
        // Scenario 1: Recognizer stopped working after a timeout exceeded
        if(datetimeManager.getCurrentTimestamp() - lastActivityTimestamp > TIMEOUT_IN_MILLISECONDS) {
            Timber.w("Activity recognizer died 10 minutes ago. Restarting...")
            restartActivityRecognition()
            // Resetting the timestamp here gives the restarted recognizer another full ten minutes
            // before the next timeout restart.
            lastActivityTimestamp = datetimeManager.getCurrentTimestamp()
        } else { // Scenario 2: Recognizer finds us STILL while we are moving fast (basically running or riding a bike)
            val isMovingFast = speedInKMHour > IS_MOVING_FAST_THRESHOLD // More than 10 km/h
            val activityIsStill = lastActivityCode == DetectedActivity.STILL.detectedActivityCode()
            // E.g. two calls at 12 km/h with STILL stored raise consecutiveErrors to 2 and trigger
            // a restart, while a slower call in between resets the count.
            if(isMovingFast && activityIsStill){
                consecutiveErrors ++
                Timber.w("Anomaly detected ($consecutiveErrors): Current speed is $speedInKMHour km/h, but latest activity is stuck on STILL.")
            } else {
                consecutiveErrors = 0 // Reset if a normal activity is detected
            }

            if (consecutiveErrors >= MAX_ALLOWED_ERRORS) {
                Timber.e("Confirmed: Activity recognizer is frozen at STILL. Forcing restart...")
                restartActivityRecognition()
                consecutiveErrors = 0 // Reset after forcing restart
            }
        }
    }

    override fun startActivityRecognition() {
        if(!permissionsManager.isActivityRecognitionPermissionGranted()) {
            Timber.e("ActivityRecognitionPermission not granted")
            return
        }

        val request = ActivityTransitionRequest(activityTransitionList)

        Timber.d("Activity transitions: Requesting updates...")
        // The request completes asynchronously, and success or failure is only logged; the method
        // returns before either is known.
        val task: Task<Void> = client.requestActivityTransitionUpdates(request, pendingIntent)
        task.addOnSuccessListener {
            Timber.d("Activity transitions: Request successful.")
        }.addOnFailureListener { e: Exception ->
            Timber.e("Activity transitions: Request failed: ${e.message}")
        }
    }

    override fun stopActivityRecognition() {
        if(!permissionsManager.isActivityRecognitionPermissionGranted()) {
            Timber.e("ActivityRecognitionPermission not granted")
            return
        }

        Timber.d("Activity transitions: Removing updates...")
        val task: Task<Void> = client.removeActivityTransitionUpdates(pendingIntent)
        task.addOnSuccessListener {
            Timber.d("Activity transitions: Remove successful.")
        }.addOnFailureListener { e: Exception ->
            Timber.e("Activity transitions: Remove failed: ${e.message}")
        }
    }

    private fun restartActivityRecognition() {
        // Removes the registration, then requests it again with the same PendingIntent; neither
        // asynchronous call is awaited.
        stopActivityRecognition()
        startActivityRecognition()
    }
}
