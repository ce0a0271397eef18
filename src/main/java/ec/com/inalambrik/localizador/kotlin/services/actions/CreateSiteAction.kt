/*
 * Builds a pending site report from coordinates and site details, stores it through ReportTable,
 * then asks LocalizerUtils to push pending data to the server. The work runs in a coroutine on
 * Dispatchers.IO, so queueNewSiteReport returns before the report is saved or sent.
 */
package ec.com.inalambrik.localizador.kotlin.services.actions

import android.content.Context
import ec.com.inalambrik.localizador.domain.Report
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.kotlin.utils.LocalizerUtils
import ec.com.inalambrik.localizador.provider.ReportTable
import ec.com.inalambrik.localizador.services.helpers.DeviceInfoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class CreateSiteAction(private val context: Context,
                       private val dateTimeManager: DateTimeManager,
): KoinComponent {

    fun queueNewSiteReport(latitude: Double, longitude: Double, siteCode: String,
                           siteName: String, siteCategoryCode: String, siteAddress: String
    ) {
        // Each call builds its own IO scope and returns nothing, so callers cannot see when the
        // save and send finish.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val report = Report()
            // One timestamp is read once and used both as the report date and as the argument to
            // sendPendingDataToServer.
            val timestamp = dateTimeManager.getCurrentTimestamp()
            report.run {
                this.latitude = latitude
                this.longitude = longitude
                this.date = timestamp
                this.eventCode = 5000
                this.siteCode = siteCode
                this.siteName = siteName
                this.siteCategoryCode = siteCategoryCode
                this.siteAddress = siteAddress
                this.sent = 0
            }

            ReportTable.Operations.saveReport(context, report)
            LocalizerUtils.sendPendingDataToServer(context, DeviceInfoHelper.deviceHasInternetConnection(context), timestamp)
        }

    }

}
