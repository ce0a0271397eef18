/*
 * Carries the tracking service's current status and turns it into display text: a YYYYMMDD date
 * string, the last activity, a Spanish sentence describing the reporting interval, and a
 * pending-reports warning built by LocalizadorInalambrikServiceHelper.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home.dtos

import VeldeTia.Android.DateFunctions
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper
import java.util.Date

class Status_CurrentServiceStatus {
    var pendingReports: Int = 0
    var reportingInterval: Int = 0
    var currentDateTime: Date? = DateFunctions.emptyDate()
    var lastActivity: String = ""
    var firstReportDateText: String = ""
    var lastReportDateText: String = ""

    fun currentDateString(): String {
        return DateFunctions.getYYYYMMDDString(currentDateTime)
    }

    fun lastStatusDescription(): String {
        return lastActivity
    }

    fun showPendingReportsWarning(): Boolean {
        return false
    }

    fun reportEachNMinutesDescription(): String {
        // A zero or negative interval yields a waiting message instead of a number, so 0 never
        // reaches the format call.
        if (reportingInterval <= 0) {
            return "Espere por favor..."
        }

        // Values up to 30 are printed as seconds unchanged, so 30 gives "Reporta cada 30 segundos
        // (aprox.)"; larger values are converted to minutes, so 120 gives 2 minuto(s).
        val reportEveryNValueString: String =
            if (reportingInterval <= 30) "segundos"
            else "minuto(s)"
        // Integer division drops the remainder: 90 gives 1 minuto(s), and anything under a minute is shown as 1 minuto(s).
        val reportEachNMinutes: Int =
            if (reportingInterval > 30) maxOf(1, reportingInterval / 60)
            else reportingInterval

        return String.format("Reporta cada %s %s (aprox.)", reportEachNMinutes, reportEveryNValueString)
    }

    /**
     * Passes the count and both date texts unchanged; all of the wording comes from the helper.
     */
    fun pendingReportsWarningText(): String {
        return LocalizadorInalambrikServiceHelper.getPendingLocationReportWarningText(
            pendingReports,
            firstReportDateText,
            lastReportDateText
        )
    }
}
