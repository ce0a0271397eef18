/*
 * Holds basic device and app details as mutable strings; each accessor passes its field through
 * whenNullOrEmptySetDefault with a fallback, "N/A" for both versions, except logoUrl, which is
 * only trimmed of surrounding whitespace.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home.dtos

import ec.com.inalambrik.localizador.extensions.whenNullOrEmptySetDefault

class Status_BasicData {
    var deviceId: String = ""
    var installedAppVersion: String = ""
    var androidVersion: String = ""
    var logoUrl: String = ""

    fun deviceId(): String {
        return deviceId.whenNullOrEmptySetDefault( "")
    }

    fun installedAppVersion(): String {
        return installedAppVersion.whenNullOrEmptySetDefault("N/A")
    }

    fun androidVersion(): String {
        return androidVersion.whenNullOrEmptySetDefault("N/A")
    }

    fun logoUrl(): String {
        return logoUrl.trim()
    }
}
