/*
 * Asks Crashlytics to upload reports it still holds.
 */
package ec.com.inalambrik.localizador.kotlin.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsManager() {

    // Sends any previously unsent reports
    fun sendUnsentReports() {
        try {
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e.message.toString())
        }
    }
}
