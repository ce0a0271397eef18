/*
 * Listens to the process-wide EventBus flow and turns each LocalizerEvent into calls on the
 * injected managers, the workers and the AnchorService. Collection runs in the class's own scope,
 * which uses Dispatchers.IO and a SupervisorJob. Events are handled one at a time inside a single
 * onEach block. Any Exception a handler throws is sent to Crashlytics and logged, so it does not
 * end the flow. Authorization changes pick one of three start/stop paths for workers, core
 * services and the foreground service, while location and alarm events drive the current emitter
 * and slot scheduling. EventBus has no replay, so events posted before the collecting coroutine
 * subscribes are never seen here.
 */
package ec.com.inalambrik.localizador.kotlin.services.events

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ec.com.inalambrik.localizador.R
import ec.com.inalambrik.localizador.kotlin.android.services.AnchorService
import ec.com.inalambrik.localizador.kotlin.android.workers.DeviceConfigurationWorker
import ec.com.inalambrik.localizador.kotlin.android.workers.EmptyLocationSenderWorker
import ec.com.inalambrik.localizador.kotlin.services.AuthorizationManager.AuthorizationStatus
import ec.com.inalambrik.localizador.kotlin.services.CrashlyticsManager
import ec.com.inalambrik.localizador.kotlin.services.NotificationService
import ec.com.inalambrik.localizador.kotlin.services.PermissionsManager
import ec.com.inalambrik.localizador.kotlin.services.ReportSendingManager
import ec.com.inalambrik.localizador.kotlin.services.StarterService
import ec.com.inalambrik.localizador.kotlin.services.activity.ActivityRecognizer
import ec.com.inalambrik.localizador.kotlin.services.location.LocationEmitterProcessor
import ec.com.inalambrik.localizador.kotlin.services.slot.DailySlotManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Application process orchestrator that processes events from EventBus.
 *
 * This class acts as a bridge between event sources (BroadcastReceivers, Services, etc.)
 * and the services that execute the actual logic.
 *
 * @property context Application context used for operations requiring it
 * @property activityRecognizer Service responsible for activity recognition
 * @property dailySlotManager Service responsible for daily reporting schedules
 * @property locationEmitterProcessor Core-level location processor
 * @property notificationService Service for presenting notifications
 * @property permissionsManager Service for managing app permissions
 * @property reportSendingManager Service responsible for processing and sending pending reports
 * @property scope Custom coroutine scope for this collector
 * @property starterService Service responsible for initializing core application services
 */
class EventCollector(
    private val context: Context,
    private val activityRecognizer: ActivityRecognizer,
    crashlyticsManager: CrashlyticsManager,
    private val dailySlotManager: DailySlotManager,
    private val locationEmitterProcessor: LocationEmitterProcessor,
    private val notificationService: NotificationService,
    private val permissionsManager: PermissionsManager,
    private val reportSendingManager: ReportSendingManager,
    private val starterService: StarterService,
) {
    // Manually managed coroutine scope for improved control over lifecycle
    // (details: supervisor job and IO dispatcher)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Collection is set up in the constructor, so building this object is enough to start handling
     * events.
     */
    init {
        // launchIn returns at once, so the Crashlytics call below is not delayed by event
        // handling.
        startCollection()
        crashlyticsManager.sendUnsentReports()
    }

    /**
     * Starts flow collection from EventBus and processes each type of event.
     */
    private fun startCollection() {
        // Each handler runs inside the single collector coroutine, so a slow handler delays all
        // later events. Once EventBus's 10-slot buffer fills, post callers suspend until this
        // collector catches up, and postOnIOThread coroutines queue up.
        EventBus.events
            .onEach { event ->
                try {
                    when (event) {
                        is LocalizerEvent.ActivityRecognized -> {
                            // The recognized activity is first reported, then used to pick how the
                            // current emitter reports locations.
                            activityRecognizer.reportRecognizedActivity(event.recognizedActivity)
                            locationEmitterProcessor.emitAccordingToActivity(event.recognizedActivity)
                        }

                        // Response to authorization state changes of the application
                        is LocalizerEvent.AuthorizationStatusChanged -> {
                            when (event.authorizationStatus) {
                                // All conditions met: active user and permissions granted
                                AuthorizationStatus.ACTIVE -> {
                                    Timber.d("User active and all prerequisites met. Starting main services...")

                                    // The else branch below starts this worker when prerequisites
                                    // are missing, so reaching ACTIVE ends that reporting.
                                    EmptyLocationSenderWorker.stop(context)

                                    DeviceConfigurationWorker.startPeriodically(context)

                                    // The core services are handed this collector's scope, so work
                                    // they launch in it runs on Dispatchers.IO under the same
                                    // SupervisorJob.
                                    starterService.initialize(scope)

                                    val intent = Intent(
                                        context, AnchorService::class.java
                                    ).apply {
                                        // The same action string is used when the else branch
                                        // resumes the anchor, so both paths start AnchorService
                                        // the same way.
                                        action = "ec.com.inalambrik.localizador.action.START_ANCHOR"
                                    }

                                    // A service started this way must call startForeground soon
                                    // after it starts, or Android stops it.
                                    context.startForegroundService(intent)
                                }

                                AuthorizationStatus.INACTIVE -> {
                                    Timber.w("User is not active. Stopping all services...")

                                    // The two checks are independent, so the user can get both the
                                    // location-disabled and the permission-revoked notifications
                                    // for one event.
                                    if (!permissionsManager.isLocationServiceEnabled()) {
                                        notificationService.notifyMessage(
                                            context.getString(R.string.service_system_service_manager_location_disabled)
                                        )
                                    }

                                    if (!permissionsManager.isLocationPermissionGranted()) {
                                        notificationService.notifyMessage(
                                            context.getString(R.string.service_permissions_manager_location_revoked)
                                        )
                                    }

                                    // Location emission stops before the workers and core services
                                    // are torn down.
                                    locationEmitterProcessor.currentEmitter.stopLocationEmission()

                                    DeviceConfigurationWorker.stop(context)

                                    EmptyLocationSenderWorker.stop(context)

                                    starterService.shutdown()

                                    // The stop intent carries no action, because stopService
                                    // matches by component only.
                                    context.stopService(
                                        Intent(
                                            context, AnchorService::class.java
                                        )
                                    )
                                }

                                else -> {
                                    // Any status other than ACTIVE or INACTIVE ends up here.
                                    Timber.w("User active, but prerequisites missing.")

                                    // Device configuration is still sent periodically while the
                                    // current schedule slot is active, and stopped outside it.
                                    if (dailySlotManager.isCurrentSlotActive()) {
                                        Timber.d("Current schedule: ${dailySlotManager.currentSlot} is active. Start sending device configuration periodically...")

                                        DeviceConfigurationWorker.startPeriodically(context)
                                    } else {
                                        Timber.w("Current schedule: ${dailySlotManager.currentSlot} is NOT active. Stop sending device configuration...")

                                        DeviceConfigurationWorker.stop(context)
                                    }

                                    // Stop location emission
                                    locationEmitterProcessor.currentEmitter.stopLocationEmission()

                                    // Start the worker that reports that the location has stopped
                                    EmptyLocationSenderWorker.start(context)

                                    // This branch always posts this notification.
                                    notificationService.notifyMessage(
                                        context.getString(R.string.service_localizer_notification_permissions_missing)
                                    )

                                    // Shut down the core services
                                    starterService.shutdown()

                                    // Resume Anchor
                                    if (permissionsManager.isLocationEmissionAuthorized()) {
                                        // AnchorService can be restarted here even though the
                                        // status is not ACTIVE, but only when location emission is
                                        // still authorized.
                                        val intent = Intent(
                                            context, AnchorService::class.java
                                        ).apply {
                                            action = "ec.com.inalambrik.localizador.action.START_ANCHOR"
                                        }

                                        context.startForegroundService(intent)
                                    }
                                }
                            }
                        }

                        // Event triggered when report interval changes
                        is LocalizerEvent.DataStoreReportIntervalUpdated -> {
                            // When emission is authorized, the emitter restarts right away with
                            // the new interval. Otherwise the interval is only updated, so a later
                            // startLocationEmission can use it.
                            if (permissionsManager.isLocationEmissionAuthorized()) {
                                locationEmitterProcessor.currentEmitter.restartEmissionWithNewInterval(
                                    event.newReportInterval
                                )
                            } else {
                                locationEmitterProcessor.currentEmitter.updateEmissionInterval(
                                    event.newReportInterval
                                )
                            }
                        }

                        // Event emitted when reporting schedules change
                        is LocalizerEvent.DataStoreReportScheduledUpdated -> {
                            // Schedule changes are ignored while location emission is not
                            // authorized.
                            if (permissionsManager.isLocationEmissionAuthorized().not()) {
                                // This returns from the onEach lambda for this event only, and
                                // collection continues with the next event.
                                return@onEach
                            }

                            // Preemptive update of current slot
                            dailySlotManager.initializeWithSchedule(event.newReportSchedule)

                            // The slot is scheduled only after initializeWithSchedule, so it is
                            // based on the new schedule.
                            dailySlotManager.scheduleSlot()
                        }

                        // Location emission
                        is LocalizerEvent.LocationEmitted -> {
                            // The speed of the emitted location is passed to the activity
                            // recognition restart.
                            activityRecognizer.restartActivityRecognition(event.location.speed)

                            // An immediate emission is saved as forced, and a regular one as not
                            // forced.
                            locationEmitterProcessor.currentEmitter.saveCurrentLocation(isForced = event.wasImmediate)

                            // Upload the emitted record to the server
                            reportSendingManager.sendPendingReports()

                            // Update notification message with the new information
                            if (event.wasImmediate.not()) {
                                // The notification is refreshed only for regular emissions. Its
                                // text comes from the current emitter and the end time of the
                                // current slot.
                                notificationService.notifyMessage(
                                    locationEmitterProcessor.currentEmitter.getReportingMessage(
                                        dailySlotManager.currentSlot.getFormattedEndTime()
                                    )
                                )
                            }
                        }

                        is LocalizerEvent.StartLocationEmissionAlarmTriggered -> locationEmitterProcessor.currentEmitter.startLocationEmission()

                        // Stop location update
                        is LocalizerEvent.StopLocationEmissionAlarmTriggered -> {
                            // When a slot ends, emission and the configuration worker stop, and
                            // the next slot is scheduled to start emission again.
                            locationEmitterProcessor.currentEmitter.stopLocationEmission()

                            DeviceConfigurationWorker.stop(context)

                            // Program the next slot to start the service again
                            dailySlotManager.scheduleSlot()
                        }

                        // Event that shows a toast in Main thread
                        is LocalizerEvent.ToastRequested -> {
                            // A Toast must be shown from the main thread, so it is launched in a
                            // child coroutine on Dispatchers.Main. The collector does not wait for
                            // it, and the surrounding try does not catch errors thrown inside it.
                            scope.launch(Dispatchers.Main) {
                                Toast.makeText(
                                    context, event.message, Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // If an exception escaped onEach, the coroutine started by launchIn would end
                    // and no later event would be handled.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // Only the message text is logged here, while the full exception goes to
                    // Crashlytics on the line above.
                    Timber.e("Unexpected error: ${e.message}")
                }
            }.launchIn(scope)
    }
}
