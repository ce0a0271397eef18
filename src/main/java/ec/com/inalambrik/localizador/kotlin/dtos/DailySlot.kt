/*
 * Pairs a day number with concrete start and end date-times and formats them for display. The
 * EMPTY sentinel (day 0, LocalDateTime.MIN to MAX) is what isEmpty compares against.
 */
package ec.com.inalambrik.localizador.kotlin.dtos

import java.time.LocalDateTime
import java.util.Locale

data class DailySlot(
    val dayOfWeek: Int,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime
) {
    companion object {
        val EMPTY = DailySlot(0, LocalDateTime.MIN, LocalDateTime.MAX)
    }

    fun isEmpty(): Boolean {
        return this == EMPTY
    }

    override fun toString(): String {
        val startText = String.format(Locale.getDefault(), "%02d:%02d",
            startTime.hour, startTime.minute)
        val endText = String.format(Locale.getDefault(), "%02d:%02d",
            endTime.hour, endTime.minute)
        // Only the start's date is printed, so a slot ending on a later day shows just its end
        // clock time.
        return "${startTime.toLocalDate()} from $startText to $endText"
    }

    fun getFormattedEndTime(): String {
        return String.format(Locale.getDefault(), "%02d:%02d",
            endTime.hour, endTime.minute)
    }
}
