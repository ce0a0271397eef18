package ec.com.inalambrik.localizador.kotlin.services.rest.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data class that represents the request body for a device configuration.
 * This information is sent to the server.
 *
 * @param imei The device's unique IMEI number.
 * @param brand The manufacturer of the device.
 * @param model The specific model of the device.
 * @param os The operating system, which is "ANDROID" by default.
 * @param osVersion The version of the Android operating system.
 * @param appVersion The version of the application itself.
 * @param email The user's email address.
 * @param phoneNumber The device's phone number.
 * @param diagnostics A string for device diagnostics.
 * @param fcmRegistrationId The Firebase Cloud Messaging registration ID for push notifications.
 * @param activationCode A code for device activation, empty by default.
 */
data class DeviceConfigurationRequest(
    @Expose
    @SerializedName("device_imei")
    val imei: String,

    @Expose
    @SerializedName("device_brand")
    val brand: String,

    @Expose
    @SerializedName("device_model")
    val model: String,

    @Expose
    @SerializedName("device_os")
    val os: String = "ANDROID",

    @Expose
    @SerializedName("device_os_version")
    val osVersion: String,

    @Expose
    @SerializedName("app_version")
    val appVersion: Double,

    @Expose
    @SerializedName("device_email")
    val email: String = "",

    @Expose
    @SerializedName("device_phone_number")
    val phoneNumber: String,

    @Expose
    @SerializedName("device_diagnostics")
    val diagnostics: String,

    @Expose
    @SerializedName("device_fcm_registration_id")
    val fcmRegistrationId: String = "",

    @Expose
    @SerializedName("device_activation_code")
    val activationCode: String = ""
)
