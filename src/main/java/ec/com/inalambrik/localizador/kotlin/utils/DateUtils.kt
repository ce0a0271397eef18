/*
 * Reads calendar fields (year, month, day, hour, minute, second) from a Date in the account's
 * timezone, or in the device's default timezone when the account has none or an unknown one. Every
 * getter goes through one helper that resolves the zone again on each call, so a changed account
 * timezone applies on the next call.
 */
package ec.com.inalambrik.localizador.kotlin.utils

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp
import ec.com.inalambrik.localizador.PreferencesManager
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {

    /**
     * Built once and used to reject account timezone ids that TimeZone does not list.
     */
    private val AVAILABLE_TIMEZONE_IDS = TimeZone.getAvailableIDs().toSet()

    fun getYear(d: Date): Int {
        return getDateParameter(d, Calendar.YEAR)
    }

    fun getMonth(d: Date): Int {
        // Calendar months are zero-based, so January (0) is returned as 1.
        return getDateParameter(d, Calendar.MONTH) + 1
    }

    fun getDay(d: Date): Int {
        return getDateParameter(d, Calendar.DAY_OF_MONTH)
    }

    fun getHour(d: Date): Int {
        return getDateParameter(d, Calendar.HOUR_OF_DAY)
    }

    fun getMinute(d: Date): Int {
        return getDateParameter(d, Calendar.MINUTE)
    }

    fun getSecond(d: Date): Int {
        return getDateParameter(d, Calendar.SECOND)
    }

    private fun getDateParameter(date: Date, parameter: Int): Int {
        val deviceTimezoneId = TimeZone.getDefault().id
        val accountTimezoneId = PreferencesManager.getAccountTimezone(LocalizadorInalambrikApp.getInstance())

        // Prefer the account's timezone when it is set and known, otherwise use the device's
        val timeZoneId = if (!accountTimezoneId.isNullOrEmpty() && AVAILABLE_TIMEZONE_IDS.contains(accountTimezoneId)) {
            accountTimezoneId
        } else {
            deviceTimezoneId
        }

        val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId))
        calendar.time = date
        return calendar.get(parameter)
    }
}
