/*
 * Saves a report into ReportTable when the device announces shutdown or reboot. The report gets
 * the current time and a fixed status and event code. Battery level and cell network data are then
 * read into it. Any exception from those reads is sent to Crashlytics and logged. The finally
 * block still saves the report, so it is stored with whatever fields were filled before the
 * failure.
 */
package ec.com.inalambrik.localizador.kotlin.android.receivers

import VeldeTia.Android.DateFunctions
import VeldeTia.Android.DeviceInformation
import VeldeTia.Android.DeviceNetworkInfo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.firebase.crashlytics.FirebaseCrashlytics

import ec.com.inalambrik.localizador.domain.Report
import ec.com.inalambrik.localizador.provider.ReportTable

import timber.log.Timber

class BeforeShutdownReceiver : BroadcastReceiver() {



    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SHUTDOWN, Intent.ACTION_REBOOT -> {

                // creo un reporte de apagado
                val report = Report().apply {
                    this.date = DateFunctions.now().time
                    this.status = "I"
                    this.eventCode = 14
                }

                try {
                    // leo el nivel de bateria
                    DeviceInformation(context).apply {
                        report.batteryLevel = deviceBatteryLevel
                    }

                    // leo la información de la red
                    DeviceNetworkInfo(context).apply {
                        report.networkType = networkType
                        report.mcc = mcc
                        report.mnc = mnc
                        report.lac = lac
                        report.cellId = cellId
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Timber.e(e.message.toString())
                } finally {
                    // Runs even after an exception, so a shutdown report is still written when a
                    // device read fails.
                    ReportTable.Operations.saveReport(context, report)
                    Timber.d("Shutdown report saved")
                }
            }

            else -> {
                // Any other action, including a null intent, is only logged.
                Timber.w("Action is *NOT* SHUTDOWN or REBOOT. Doing nothing else")
            }
        }


    }
}
