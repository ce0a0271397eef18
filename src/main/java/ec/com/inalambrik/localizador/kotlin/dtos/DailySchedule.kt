/*
 * Holds one day's time window, which Gson reads from PascalCase JSON keys, and prints it as
 * zero-padded text. An all-zero instance serves as the empty marker.
 */
package ec.com.inalambrik.localizador.kotlin.dtos

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class DailySchedule(
    @SerializedName("DayOfWeek")
    val dayOfWeek: Int,
    @SerializedName("StartHour")
    val startHour: Int,
    @SerializedName("EndHour")
    val endHour: Int,
    @SerializedName("StartMinute")
    val startMinute: Int,
    @SerializedName("EndMinute")
    val endMinute: Int
) {
    companion object {
        val EMPTY = DailySchedule(0, 0, 0, 0, 0)
    }

    fun isEmpty(): Boolean {
        // Data-class equality compares all five fields, so only day 0 with every hour and minute
        // at zero counts as empty.
        return this == EMPTY
    }

    override fun toString(): String {
        return String.format(Locale.getDefault(), "Day %d => %02d:%02d - %02d:%02d", dayOfWeek, startHour, startMinute, endHour, endMinute)
    }

    fun getFormattedTime(): String {
        return String.format(Locale.getDefault(), "%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute)
    }
}
