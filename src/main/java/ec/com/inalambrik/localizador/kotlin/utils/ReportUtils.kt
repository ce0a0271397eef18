/*
 * Decides whether a report's time falls inside the user's weekly auto-report schedule, and builds
 * a default schedule. isOnSchedule converts the UTC report time to the server's zone. It then
 * picks the schedule entry for that weekday and compares minutes since midnight against that
 * entry's start and end, with both ends included.
 */
package ec.com.inalambrik.localizador.kotlin.utils

import ec.com.inalambrik.localizador.kotlin.dtos.DailySchedule
import java.time.ZoneId
import java.util.ArrayList
import java.util.Date

class ReportUtils {

    companion object {

        /**
         * @param reportUtcDate The date of the report in UTC from the server
         * @param serverTimeZone The timezone of the service we are connected to
         * @param schedule List of user selected time to activate the auto status report
         */
        fun isOnSchedule(
            reportUtcDate: Date,
            schedule: List<DailySchedule>,
            serverTimeZone: ZoneId,
        ): Boolean {
            // With an empty schedule, no report is on schedule.
            if (schedule.isEmpty()) return false

            val zonedReportDateTime = reportUtcDate.toInstant().atZone(serverTimeZone)

            // java.time numbers the days Monday 1 to Sunday 7, and this maps them to Sunday 1 to
            // Saturday 7. For example, Sunday gives 7 % 7 + 1 = 1 and Monday gives 1 % 7 + 1 = 2,
            // which match the day numbers in getDefaultCalendar.
            val reportDayAdjusted = (zonedReportDateTime.dayOfWeek.value % 7) + 1
            val reportHour = zonedReportDateTime.hour
            val reportMinute = zonedReportDateTime.minute

            val activeSchedule = schedule.find { it.dayOfWeek == reportDayAdjusted }

            // If the weekday has no entry, or its entry counts itself as empty, the report is off
            // schedule.
            if (activeSchedule == null || activeSchedule.isEmpty()) {
                return false
            }

            val reportTimeInMinutes = reportHour * 60 + reportMinute
            val startTimeInMinutes = activeSchedule.startHour * 60 + activeSchedule.startMinute
            val endTimeInMinutes = activeSchedule.endHour * 60 + activeSchedule.endMinute

            // Both ends are inclusive. For 01:00 to 23:00 the range is 60..1380, so 23:00 matches
            // and 23:01 (1381) does not. A window whose end is before its start gives an empty
            // range and never matches.
            return reportTimeInMinutes in startTimeInMinutes..endTimeInMinutes
        }

        /**
         * Every day is active from 01:00 to 23:00.
         */
        fun getDefaultCalendar(): List<DailySchedule> {
            val list = ArrayList<DailySchedule>()
            list.add(getOneDayReport(1, 1, 0, 23, 0))  //Sunday
            list.add(getOneDayReport(2, 1, 0, 23, 0))  //Monday
            list.add(getOneDayReport(3, 1, 0, 23, 0))  //Tuesday
            list.add(getOneDayReport(4, 1, 0, 23, 0))  //Wednesday
            list.add(getOneDayReport(5, 1, 0, 23, 0))  //Thursday
            list.add(getOneDayReport(6, 1, 0, 23, 0))  //Friday
            list.add(getOneDayReport(7, 1, 0, 23, 0)) //Saturday
            return list
        }

        private fun getOneDayReport(
            dayOfTheWeek: Int, startHour: Int, startMinute: Int,
            endHour: Int, endMinute: Int
        ): DailySchedule {
            // The constructor takes both hours before both minutes, which differs from this
            // function's parameter order.
            return DailySchedule(dayOfTheWeek, startHour, endHour, startMinute, endMinute)
        }
    }
}
