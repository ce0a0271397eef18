/*
 * Derives an authorization status from three permission checks and posts an event on the I/O
 * thread only when that status changes. The last status is kept in memory, so repeated calls with
 * unchanged permissions post nothing.
 */
package ec.com.inalambrik.localizador.kotlin.services

import ec.com.inalambrik.localizador.kotlin.services.events.EventBus
import ec.com.inalambrik.localizador.kotlin.services.events.LocalizerEvent
import timber.log.Timber

class AuthorizationManager(
    private val permissionsManager: PermissionsManager,
) {

    /**
     * CHECKING is never returned by the derivation, so the first call always posts.
     */
    private var currentStatus = AuthorizationStatus.CHECKING

    fun startAuthorizedServices() {
        Timber.d("Authorization check started. Current status is $currentStatus")
        val newAuthorizationStatus = getNewAuthorizationStatus()

        if (currentStatus == newAuthorizationStatus) {
            Timber.d("Authorization status has not changed. Doing nothing else.")
            return
        }

        Timber.d("New authorization status is $newAuthorizationStatus")
        currentStatus = newAuthorizationStatus
        EventBus.postOnIOThread(LocalizerEvent.AuthorizationStatusChanged(newAuthorizationStatus))
    }

    private fun getNewAuthorizationStatus(): AuthorizationStatus {
        val isFullyActive = permissionsManager.isUserFullyActive()
        val isLocationPermissionGranted = permissionsManager.isLocationPermissionGranted()
        val isLocationServiceEnabled = permissionsManager.isLocationServiceEnabled()

        // Inactivity wins over everything; an active user with permission granted but location
        // service off is PARTIALLY_ACTIVE.
        return when {
            !isFullyActive -> AuthorizationStatus.INACTIVE
            isLocationPermissionGranted && isLocationServiceEnabled -> AuthorizationStatus.ACTIVE
            else -> AuthorizationStatus.PARTIALLY_ACTIVE
        }
    }

    enum class AuthorizationStatus {
        ACTIVE,
        CHECKING,
        INACTIVE,
        PARTIALLY_ACTIVE,
    }
}
