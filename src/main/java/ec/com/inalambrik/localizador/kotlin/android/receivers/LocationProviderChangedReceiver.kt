package ec.com.inalambrik.localizador.kotlin.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ec.com.inalambrik.localizador.kotlin.services.AuthorizationManager
import ec.com.inalambrik.localizador.kotlin.services.PermissionsManager

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Restarts authorized services when location services are switched on or off. It keeps the last
 * seen state, so broadcasts that change nothing are ignored.
 */
class LocationProviderChangedReceiver(
    private val permissionsManager: PermissionsManager
) : BroadcastReceiver(), KoinComponent {

    /**
     * Snapshot taken at construction; Volatile makes updates from onReceive visible to other
     * threads.
     */
    @Volatile
    private var isLocationEnabled: Boolean = permissionsManager.isLocationServiceEnabled()

    override fun onReceive(context: Context, intent: Intent) {
        // Example: stored true, now false with PROVIDERS_CHANGED: the state becomes false and
        // services restart; a repeat broadcast reading false then does nothing.
        val locationEnabledNow = permissionsManager.isLocationServiceEnabled()
        if (intent.action == "android.location.PROVIDERS_CHANGED" &&
            locationEnabledNow != isLocationEnabled) {
            // remember the new state so that only real changes restart the services
            isLocationEnabled = locationEnabledNow
            Timber.d("onReceive: Attempting to start authorized services...")
            val authorizationManager: AuthorizationManager = getKoin().get()
            authorizationManager.startAuthorizedServices()
        }

    }

}
