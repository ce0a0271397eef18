/*
 * Gson fills these nullable fields from snake_case keys, and any missing key stays null.
 */
package ec.com.inalambrik.localizador.kotlin.dtos

import com.google.gson.annotations.SerializedName

data class FCMMessage(
    @SerializedName("action")
    val action: String?,
    @SerializedName("chat_message")
    val chatMessage: String?,
    @SerializedName("new_app_version")
    val newAppVersion: String?
)
