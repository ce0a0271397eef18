/*
 * Periodically records an empty location through the current emitter and then sends pending
 * reports, scheduled as unique periodic work. start and stop use the same unique work name, so the
 * schedule can be switched on and off without duplicates, and doWork always reports success.
 */
package ec.com.inalambrik.localizador.kotlin.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import ec.com.inalambrik.localizador.kotlin.services.ReportSendingManager
import ec.com.inalambrik.localizador.kotlin.services.location.LocationEmitterProcessor
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class EmptyLocationSenderWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {
    private val locationEmitterProcessor: LocationEmitterProcessor by inject()
    private val reportSendingManager: ReportSendingManager by inject()

    override suspend fun doWork(): Result {
        // The save comes first, so the pending-report send always runs after this empty location
        // is stored.
        locationEmitterProcessor.currentEmitter.saveEmptyLocation()
        reportSendingManager.sendPendingReports()
        return Result.success()
    }

    companion object {
        /**
         * Fifteen minutes is the shortest interval WorkManager allows for periodic work.
         */
        private const val REPEAT_INTERVAL_IN_MINUTES = 15L
        private const val Tag = "EmptyLocationSenderWorker"

        fun start(context: Context) {
            val request =
                PeriodicWorkRequest.Builder(
                    EmptyLocationSenderWorker::class.java,
                    REPEAT_INTERVAL_IN_MINUTES, TimeUnit.MINUTES
                ).build()
            // KEEP leaves an existing schedule under this name untouched, so calling start again
            // neither duplicates the work nor resets its timer.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(Tag, ExistingPeriodicWorkPolicy.KEEP, request)

            Timber.d("$Tag started")
        }

        fun stop(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(Tag)
            Timber.d("$Tag cancelled")
        }
    }
}
