/*
 * Synchronizes the device's configuration with the server as a WorkManager background job. The
 * companion's functions schedule the worker as either a one-off run or a unique periodic job named
 * by Tag, and stop cancels that unique job. Each run, doWork builds a request from device hardware
 * and diagnostic data and posts it through the REST client. If the response has a blank error
 * message, saveConfigurationToDevice writes its values to the device data store and
 * PreferencesManager, and then the send time is recorded in the app data store.
 */
package ec.com.inalambrik.localizador.kotlin.android.workers

import VeldeTia.Android.DeviceInformation
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ec.com.inalambrik.localizador.PreferencesManager
import ec.com.inalambrik.localizador.kotlin.services.CrashlyticsManager
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.kotlin.services.datastore.AppDataStoreManager
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager
import ec.com.inalambrik.localizador.kotlin.services.rest.RetrofitClient
import ec.com.inalambrik.localizador.kotlin.services.rest.requests.DeviceConfigurationRequest
import ec.com.inalambrik.localizador.kotlin.services.rest.responses.DeviceConfigurationResponse
import ec.com.inalambrik.localizador.services.helpers.DeviceInfoHelper
import java.util.Date
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class DeviceConfigurationWorker(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Koin's inject() resolves each of these dependencies lazily, on first access during doWork
     * rather than when the worker is constructed.
     */
    private val appDataStoreManager: AppDataStoreManager by inject()
    private val crashlyticsManager: CrashlyticsManager by inject()
    private val dateTimeManager: DateTimeManager by inject()
    private val deviceDataStoreManager: DeviceDataStoreManager by inject()
    /**
     * Read once when the worker is constructed, so every call in a run uses this endpoints object.
     */
    private val restClient = RetrofitClient.endpointsDefinitions

    companion object {

        /**
         * Fifteen minutes is WorkManager's minimum interval for periodic work; smaller values are
         * raised to it.
         */
        private const val REPEAT_INTERVAL_IN_MINUTES = 15L

        /**
         * Unique-work name shared by startPeriodically, stop and the running check in startOnce.
         */
        private const val Tag = "DeviceConfigurationWorker"

        /**
         * Enqueues a single run unless the periodic job is executing right now. Any exception from
         * the status query or the enqueue is recorded to Crashlytics and logged, not rethrown.
         */
        fun startOnce(context: Context) {
            val workManager = WorkManager.getInstance(context)

            try {
                // get() blocks the calling thread until WorkManager returns the work infos for the
                // unique name.
                val workInfos = workManager.getWorkInfosForUniqueWork(Tag).get()
                // Only RUNNING counts, so a periodic job that is merely ENQUEUED for its next
                // period does not stop the one-off run. One-off requests are enqueued without the
                // unique name, so this check does not see them.
                val isWorkRunning = workInfos.any { it.state == WorkInfo.State.RUNNING }
                if (isWorkRunning) {
                    Timber.d("Periodic work ($Tag) is already active. Skipping one-time request.")
                    return
                }
                val workRequest = OneTimeWorkRequestBuilder<DeviceConfigurationWorker>().build()
                workManager.enqueue(workRequest)

                Timber.d("One-time configuration request started successfully.")
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                Timber.e("Error checking WorkManager status or enqueuing work: ${ex.message}")
            }
        }

        fun startPeriodically(context: Context) {
            val repeatWorkRequest = PeriodicWorkRequestBuilder<DeviceConfigurationWorker>(
                REPEAT_INTERVAL_IN_MINUTES,
                TimeUnit.MINUTES,
            ).build()

            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniquePeriodicWork(
                Tag,
                ExistingPeriodicWorkPolicy.REPLACE,
                repeatWorkRequest
            )

            Timber.d("$Tag started periodically")
        }

        fun stop(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork(Tag)
            Timber.d("$Tag stopped")
        }

    }

    /**
     * Returns failure, with nothing saved, on a non-blank server error message or on any
     * exception. A periodic job still runs again in its next period.
     */
    override suspend fun doWork(): Result {
        crashlyticsManager.sendUnsentReports()

        return try {
            val configurationRequest = getDeviceConfigurationRequest()
            val result = restClient.sendDeviceConfiguration(configurationRequest)

            if (result.errorMessage.isNotBlank()) {
                Timber.e("Response error message: ${result.errorMessage}")
                return Result.failure()
            }

            saveConfigurationToDevice(result)
            // Stamped only after every save above has completed. If a save throws, the earlier
            // writes stay but this time is not updated.
            appDataStoreManager.updateLastTimeDeviceConfigurationWasSentToServer(Date().time)

            Result.success()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Timber.e(ex.message.toString())
            Result.failure()
        }
    }

    private fun getDeviceConfigurationRequest(): DeviceConfigurationRequest {
        val deviceInfo = DeviceInformation(appContext)
        val deviceId = deviceInfo.deviceImei
        val deviceBrand = deviceInfo.deviceBrand
        val deviceModel = deviceInfo.deviceModel
        val osVersion = deviceInfo.deviceOsVersion
        val phoneNumber = deviceInfo.devicePhoneNumber
        val systemDiagnostics = DeviceInfoHelper.getSystemDiagnostics(appContext)
        val currentAppVersion = 10.04

        return DeviceConfigurationRequest(
            imei = deviceId,
            brand = deviceBrand,
            model = deviceModel,
            appVersion = currentAppVersion,
            osVersion = osVersion,
            diagnostics = systemDiagnostics,
            phoneNumber = phoneNumber
        )
    }

    private suspend fun saveConfigurationToDevice(response: DeviceConfigurationResponse) {
        deviceDataStoreManager.updateCtaPassword(response.ctaPassword)
        deviceDataStoreManager.updateReportInterval(response.reportInterval)
        deviceDataStoreManager.updateMaxSpeed(response.maxSpeed)
        deviceDataStoreManager.updateMinBatteryLevel(response.minBatteryLevel)
        deviceDataStoreManager.updatePreferences(response.preferences)
        // Only the value 1 means deactivated; 0, 2 or any other value stores false.
        PreferencesManager.setUserWasDeactivatedInServer(appContext, response.userWasDeactivatedInServer == 1.toShort())
        PreferencesManager.setAccountTimezone(appContext, response.accountTimeZone)
        dateTimeManager.updateDateTimeFromServer(response.currentDateTimeUtc, response.accountTimeZone)
        deviceDataStoreManager.updateReportSchedule(response.reportSchedule)
        PreferencesManager.setLastVersionInPlayStore(appContext, response.lastStableAppVersion)

        Timber.d("Configuration saved to device")
    }
}
