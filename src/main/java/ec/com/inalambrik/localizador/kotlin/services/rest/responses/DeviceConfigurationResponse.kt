/*
 * Holds the device configuration returned by a REST call, filled by Gson, which matches each JSON
 * key to a property through its @SerializedName annotation rather than the Kotlin name. The object
 * only carries data, and callers read its fields after parsing.
 */
package ec.com.inalambrik.localizador.kotlin.services.rest.responses

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property is harmless, but the annotation strings must match the server keys exactly,
 * including the camelCase "errorMessage" among the snake_case keys. Flags such as isLiteVersion
 * and userWasDeactivatedInServer are numeric types, so the JSON must send them as numbers, not
 * booleans.
 */
data class DeviceConfigurationResponse(
    @SerializedName("account_timezone")
    val accountTimeZone: String,
    @SerializedName("cta_password")
    val ctaPassword: String,
    @SerializedName("current_datetime_utc")
    val currentDateTimeUtc: String,
    @SerializedName("day")
    val day: Int,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("hour")
    val hour: Int,
    @SerializedName("is_lite_version")
    val isLiteVersion: Int,
    @SerializedName("max_distance_traveled")
    val maxDistanceTraveled: Double,
    @SerializedName("max_speed")
    val maxSpeed: Int,
    @SerializedName("max_time_stopped")
    val maxTimeStopped: Double,
    @SerializedName("min_battery_level")
    val minBatteryLevel: Int,
    @SerializedName("minute")
    val minute: Int,
    @SerializedName("month")
    val month: Int,
    @SerializedName("preferences")
    val preferences: String,
    @SerializedName("report_interval")
    val reportInterval: Int,
    @SerializedName("report_schedule")
    val reportSchedule: String,
    @SerializedName("second")
    val second: Int,
    @SerializedName("timezone_hour_difference")
    val timezoneHourDifference: Double,
    @SerializedName("url_account_image")
    val urlAccountImage: String,
    @SerializedName("user_was_deactivated_in_server")
    val userWasDeactivatedInServer: Short,
    @SerializedName("year")
    val year: Int,
    @SerializedName("last_stable_app_version")
    val lastStableAppVersion: String
)
