/*
 * Builds a report for a marked notification from a location fix, an event code and site data, and
 * adds battery and cell-network details read from the device. The report is stored as unsent
 * through ReportTable. Any exception while building or saving is recorded to Crashlytics and
 * logged instead of being thrown. However it ends, the shared ReportSendingManager is left
 * unpaused.
 */
package ec.com.inalambrik.localizador.kotlin.services.actions

import VeldeTia.Android.DeviceInformation
import VeldeTia.Android.DeviceNetworkInfo
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ec.com.inalambrik.localizador.domain.Report
import ec.com.inalambrik.localizador.kotlin.services.ReportSendingManager
import ec.com.inalambrik.localizador.provider.ReportTable
import org.koin.core.component.KoinComponent
import timber.log.Timber

class MarkNotificationAction(
    private val context: Context,
    private val reportSendingManager: ReportSendingManager
): KoinComponent {

    companion object {
        /**
         * Fixed satellite count and status are written into every report built here, rather than
         * values from the location fix.
         */
        private const val SATELLITE = 9
        private const val STATUS = "V"
    }

    fun queueMarkNotification(latitude: Double, longitude: Double, accuracy: Float, altitude: Double, speed: Float, bearing: Float,
                              code: Int, date: Long, siteId: Int, siteName: String
                             ){
        try {
            Timber.d("Received intent for new Notification Marked")
            val deviceInformation = DeviceNetworkInfo(context)
            val report = Report()

            // Geopoints
            report.latitude = latitude
            report.longitude = longitude
            report.accuracy = accuracy
            report.altitude = altitude
            report.speed = speed
            report.bearing = bearing
            report.satellites = SATELLITE.toShort()
            report.date = date
            report.status = STATUS
            report.eventCode = code

            // Site info
            report.siteId = siteId
            // Only the site id and name are carried, so the code, category and address are stored
            // as empty strings.
            report.siteCode = ""
            report.siteName = siteName
            report.siteCategoryCode = ""
            report.siteAddress = ""

            // Network info
            report.batteryLevel = DeviceInformation(context).deviceBatteryLevel
            // A nonzero siteId replaces the device network type with its decimal text, e.g. siteId
            // 42 stores "42". A siteId of 0 keeps the value from DeviceNetworkInfo.
            report.networkType = if (siteId != 0) siteId.toString() else deviceInformation.networkType
            report.mcc = deviceInformation.mcc
            report.mnc = deviceInformation.mnc
            report.lac = deviceInformation.lac
            report.cellId = deviceInformation.cellId

            // Dispatch report as pending
            report.sent = 0

            Timber.d("Coordinates (1): ${report.latitude}, ${report.longitude}, ${report.accuracy}, ${report.altitude}, ${report.speed}")
            Timber.d("Coordinates (2): ${report.bearing}, ${report.satellites}, ${report.date}, ${report.status}, ${report.eventCode}")
            Timber.d("Site Id: ${report.siteId}, Site name: ${report.siteName}")

            ReportTable.Operations.saveReport(context, report)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        } finally {
            // Runs after both success and failure, so an exception while saving still clears
            // isPaused.
            reportSendingManager.isPaused = false
        }
    }
}
