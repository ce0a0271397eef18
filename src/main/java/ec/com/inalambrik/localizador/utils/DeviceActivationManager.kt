/*
 * Registers the phone with the server in two steps: requestActivationCodeInServer asks the server
 * to email a code, and activateDeviceInServer sends that code along with device details. Both
 * build a request object, run it through a service from ServiceGenerator and turn the reply into
 * Spanish text for the user, catching exceptions around the network call instead of throwing.
 * After a successful activation the method saves the device id and flags to preferences, then the
 * report interval, timezone, server clock and report schedule, in that order.
 */
package ec.com.inalambrik.localizador.utils

import VeldeTia.Android.DeviceInformation

import com.google.gson.Gson

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp
import ec.com.inalambrik.localizador.PreferencesManager
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager
import ec.com.inalambrik.localizador.kotlin.services.rest.responses.DeviceConfigurationResponse
import ec.com.inalambrik.localizador.webservicesV2.ApiInterface
import ec.com.inalambrik.localizador.webservicesV2.ServiceGenerator
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDV2Request
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDV2Response
import ec.com.inalambrik.localizador.webservicesV2.model.RequestActivationCodeFromDeviceRequest
import ec.com.inalambrik.localizador.webservicesV2.model.RequestActivationCodeFromDeviceResponse
import ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.dtos.RequestActivationCodeResponse

import java.util.UUID

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * The data store and the date/time manager are injected, while the rest of the state is read and
 * written through the static PreferencesManager and DeviceInformation helpers on the application
 * instance.
 */
class DeviceActivationManager(
    private val deviceDataStoreManager: DeviceDataStoreManager,
    private val dateTimeManager: DateTimeManager,
) : KoinComponent {
    /**
     * Returns an empty string on success and a readable error message otherwise, so an empty
     * result is the success signal.
     */
    suspend fun activateDeviceInServer(
        countryCode: String,
        phoneNumber: String,
        activationCode: String
    ): String {
        // Reuses the stored unique id if there is one; a blank or whitespace-only value is
        // replaced by a fresh random UUID, which is saved so that later activations send the same
        // id.
        var firebaseUserUid: String =
            PreferencesManager.getFirebaseUserUid(LocalizadorInalambrikApp.getInstance()).trim()
        if (firebaseUserUid.isEmpty()) {
            firebaseUserUid = UUID.randomUUID().toString().trim()
            PreferencesManager.setFirebaseUserUid(LocalizadorInalambrikApp.getInstance(), firebaseUserUid)
        }

        Timber.d("Activation FirebaseUniqueId: $firebaseUserUid")

        val deviceRequest = RegisterDeviceSDV2Request()

        // The area code is sent without its plus sign, so "+593 " becomes "593".
        deviceRequest.devicePhoneAreaCode = countryCode.replace("+", "").trim()
        deviceRequest.devicePhoneNumber = phoneNumber.trim()
        deviceRequest.activationCode = activationCode.trim()
        val deviceInformation = DeviceInformation(LocalizadorInalambrikApp.getInstance())
        deviceRequest.deviceBrand = deviceInformation.deviceBrand
        deviceRequest.deviceModel = deviceInformation.deviceModel
        deviceRequest.deviceOS = "ANDROID"
        deviceRequest.deviceOSVersion = deviceInformation.deviceOsVersion
        deviceRequest.appVersion = 10.04
        deviceRequest.deviceFirebaseUniqueId = firebaseUserUid

        try {
            val service = ServiceGenerator.createService(ApiInterface::class.java)
            val call = service.activateDevice(deviceRequest)
            Timber.d("ReportSendToServer --> Request => ${Gson().toJson(deviceRequest)}")
            // The request runs synchronously on the current thread, and a null body is reported
            // the same way as an unreachable server.
            val deviceResponse: RegisterDeviceSDV2Response? = call.execute().body()
            return if (deviceResponse == null) {
                return "No se ha podido contactar al servidor. Por favor intente nuevamente."
            } else {
                val errorMessage = deviceResponse.errorMessage
                // A non-empty error from the server takes priority and is returned trimmed, before
                // any local state is changed.
                if (errorMessage.trim().isNotEmpty()) {
                    errorMessage.trim()
                } else {
                    // Without a device id nothing is saved, and the activation flags are left as
                    // they were.
                    if (deviceResponse.deviceId.trim().isEmpty()) {
                        return "ID de Dispositivo no pude ser configurado en servidor. Por favor intente nuevamente."
                    }

                    // From here the device counts as activated: the id, the lite-version flag and
                    // the activated/not-deactivated flags are saved before the configuration is
                    // parsed, so a missing or unparsable configuration still returns success.
                    DeviceInformation.setDeviceIdInSharedPreferences(LocalizadorInalambrikApp.getInstance(), deviceResponse.deviceId.trim())
                    val isLiteVersion: Boolean = deviceResponse.useLiteVersion
                    PreferencesManager.setIsLiteVersion(LocalizadorInalambrikApp.getInstance(), isLiteVersion)
                    PreferencesManager.setUserActivatedService(LocalizadorInalambrikApp.getInstance(), true)
                    PreferencesManager.setDeviceHasBeenDeactivated(LocalizadorInalambrikApp.getInstance(), false)

                    try {
                        if (deviceResponse.deviceConfiguration == null || deviceResponse.deviceConfiguration.isEmpty()) {
                            return ""
                        }

                        val gson = Gson()
                        val deviceResponseStr =
                            deviceResponse.deviceConfiguration.replace("/\"", "\\\"")
                        val deviceConfigurationResponse =
                            gson.fromJson(
                                deviceResponseStr,
                                DeviceConfigurationResponse::class.java
                            )

                        if (deviceConfigurationResponse == null) {
                            return ""
                        }

                        Timber.d("Received device configuration: reportInterval=${deviceConfigurationResponse.reportInterval}, reportSchedule='${deviceConfigurationResponse.reportSchedule}'")
                        Timber.d("Received UTC date/time: ${deviceConfigurationResponse.currentDateTimeUtc}")
                        Timber.d("Received AccountTimezone: ${deviceConfigurationResponse.accountTimeZone}")

                        // These four updates run one after another; if one throws, the earlier
                        // ones stay applied and the catch below still returns an empty string.
                        deviceDataStoreManager.updateReportInterval(deviceConfigurationResponse.reportInterval)
                        PreferencesManager.setAccountTimezone(
                            LocalizadorInalambrikApp.getInstance(),
                            deviceConfigurationResponse.accountTimeZone
                        )
                        dateTimeManager.updateDateTimeFromServer(
                            deviceConfigurationResponse.currentDateTimeUtc,
                            deviceConfigurationResponse.accountTimeZone
                        )
                        deviceDataStoreManager.updateReportSchedule(deviceConfigurationResponse.reportSchedule)
                        ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while creating the service, executing the call or reading the body
            // returns the same generic retry message as a null body.
            e.printStackTrace()
            return "No se ha podido contactar al servidor. Por favor intente nuevamente."
        }
    }

    /**
     * Asks the server to send an activation code; every branch returns a new
     * RequestActivationCodeResponse with either errorMessage or successMessage set.
     */
    suspend fun requestActivationCodeInServer(
        countryCode: String,
        phoneNumber: String
    ): RequestActivationCodeResponse {
        val request = RequestActivationCodeFromDeviceRequest()
        request.devicePhoneAreaCode = countryCode.replace("+", "").trim()
        request.devicePhoneNumber = phoneNumber.trim()

        try {
            val service = ServiceGenerator.createService(ApiInterface::class.java)
            val call = service.requestActivationCode(request)
            Timber.d("ReportSendToServer --> Request => ${Gson().toJson(request)}")
            val response: RequestActivationCodeFromDeviceResponse? = call.execute().body()
            return if (response == null) {
                RequestActivationCodeResponse().apply {
                    errorMessage = "No se ha podido contactar al servidor. Por favor intente nuevamente."
                }
            } else {
                val errorMessage = response.errorMessage
                // A non-empty error from the server is passed through trimmed.
                if (errorMessage.trim().isNotEmpty()) {
                    RequestActivationCodeResponse().apply {
                        this.errorMessage = errorMessage.trim()
                    }
                } else {
                    // The masked email appears inside the success text, and if the server sends
                    // none, the parentheses are left empty.
                    val maskedEmail = response.maskedEmail ?: ""
                    RequestActivationCodeResponse().apply {
                        successMessage = "En unos momentos enviaremos el código de activación al correo registrado ($maskedEmail). " +
                                "\nEste proceso puede tomar unos minutos."
                    }
                }
            }
        } catch (e: Exception) {
            // Network and parsing exceptions become the generic retry message instead of
            // propagating to the caller.
            e.printStackTrace()
            return RequestActivationCodeResponse().apply {
                errorMessage = "No se ha podido contactar al servidor. Por favor intente nuevamente."
            }
        }
    }
}
