/*
 * On boot completion, this records in PreferencesManager that the device has booted and that the
 * boot report is not yet saved. It then asks an AuthorizationManager from Koin to start authorized
 * services. Other actions and a null intent do nothing.
 */
package ec.com.inalambrik.localizador.kotlin.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.firebase.crashlytics.FirebaseCrashlytics

import ec.com.inalambrik.localizador.PreferencesManager
import ec.com.inalambrik.localizador.kotlin.services.AuthorizationManager

import org.koin.core.component.KoinComponent

import timber.log.Timber

class BootCompletedReceiver : BroadcastReceiver(), KoinComponent {


    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                try {
                    PreferencesManager.setDeviceHasBooted(context, true)

                    // y marco que el reporte de REBOOT no sido insertado en db
                    PreferencesManager.setBootReportIsSavedInDatabase(context, false)

                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Timber.e(e.message.toString())
                } finally {

                    // This is in finally, so services start even if the preference writes threw;
                    // such an exception goes to Crashlytics first.
                    Timber.d("onReceive: Attempting to start authorized services...")
                    val authorizationManager: AuthorizationManager = getKoin().get()
                    authorizationManager.startAuthorizedServices()
                }
            }
        }
    }
}
