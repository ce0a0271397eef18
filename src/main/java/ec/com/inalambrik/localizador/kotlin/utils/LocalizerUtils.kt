/*
 * Uploads pending reports when the caller reports a connection, sending them one at a time and
 * marking each as sent only after the server accepts it. Site reports (event code 5000) use an
 * upload that returns true or false. All other reports use a REST upload that returns an error
 * message, which is empty on success. Errors from the server that are not connection problems are
 * also sent back as device errors. Any exception ends the pass, and the reports not yet handled
 * stay unmarked.
 */
package ec.com.inalambrik.localizador.kotlin.utils

import VeldeTia.Android.DeviceInformation
import android.content.Context
import ec.com.inalambrik.localizador.domain.Report
import ec.com.inalambrik.localizador.provider.ReportTable
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikSendToServerHelper
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper
import java.util.Date
import timber.log.Timber

class LocalizerUtils {

    companion object {
        /**
         * Here we will send all pending reports to the server.
         */
        fun sendPendingDataToServer(context: Context, hasInternetConnection: Boolean, currentTime: Long) {
            // Without a connection nothing is read or sent, and the call returns at once.
            if (hasInternetConnection) {
                val reports = LocalizadorInalambrikServiceHelper.getPendingReportsList(
                    context,
                    currentTime
                )
                Timber.d ("LOCATION: Pending Reports count BEFORE send to server: ${reports.size}")
                if (reports.isNotEmpty()) {
                    try {
                        // One DeviceInformation is built per pass and shared by every upload in
                        // it.
                        val deviceDetails = DeviceInformation(context)
                        for (report: Report in reports!!) {
                            // Event code 5000 marks a site report
                            if (report.eventCode == 5000) {
                                Timber.d("LOCATION: Sending SITE (${report.siteCode.trim()}, ${report.siteName.trim()}) to server...");
                                // The report is marked as sent only when this returns true; on
                                // false it is left unmarked and no error is logged.
                                if (LocalizadorInalambrikSendToServerHelper.sendSiteToITrackNow(
                                        deviceDetails,
                                        report
                                    )
                                ) {
                                    Timber.d("LOCATION: ... marking it as SENT.")
                                    ReportTable.Operations.markAsSent(context, report.id)
                                }
                            } else {
                                Timber.d("LOCATION: Sending LOCATION report with id ${report.id.trim()} to server...")
                                // The !! makes a null result throw, which reaches the catch below
                                // and ends the whole pass.
                                val message =
                                    LocalizadorInalambrikSendToServerHelper.sendLocationReportViaRest(
                                        deviceDetails,
                                        report
                                    )!!
                                // A blank message means the server accepted the report.
                                if (message.trim().length == 0) {
                                    Timber.d("LOCATION: ... marking it as SENT.")
                                    ReportTable.Operations.markAsSent(context, report.id)
                                } else {
                                    // A message with the connection-error tag is only logged,
                                    // because reporting it would need the same failing connection.
                                    // Any other message is forwarded as a device error together
                                    // with the current local time.
                                    if (!message.trim().contains(LocalizadorInalambrikSendToServerHelper.ERROR_CONTACTING_SERVER_TAG)) {
                                        LocalizadorInalambrikSendToServerHelper.sendDeviceErrorToServer(
                                            context,
                                            deviceDetails.deviceId,
                                            Date().toString(),
                                            message
                                        )
                                    } else {
                                        Timber.e("LOCATION: Error sending to server (not sending error to server due internet connection related). ErrorMessage: $message")
                                    }
                                }
                                // Whatever path was taken above, any non-blank message is also
                                // logged as an error.
                                if (message.trim().length != 0) {
                                    Timber.e("Error: $message");
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // One failing report abandons all reports after it, while reports marked
                        // earlier in this pass stay marked.
                        Timber.e(ex.message.toString())
                        LocalizadorInalambrikServiceHelper.setLogBugSense("LocalizerUtils", "sendPendingReports", ex)
                        return
                    }
                }
            }
        }
    }
}
