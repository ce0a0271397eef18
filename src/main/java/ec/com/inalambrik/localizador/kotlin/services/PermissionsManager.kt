/*
 * Answers yes/no questions about location, activity recognition and notification permissions,
 * whether location providers are on, and whether the user's activation still stands. Each check
 * reads current system or stored state on every call and caches nothing.
 */
package ec.com.inalambrik.localizador.kotlin.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import ec.com.inalambrik.localizador.PreferencesManager
import ec.com.inalambrik.localizador.services.helpers.DeviceSetupHelper

import org.koin.core.component.KoinComponent

/**
 * Class in charge of verifying many permissions related to server and device status.
 */
class PermissionsManager(private val context: Context): KoinComponent {

    private val locationPermissions = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * True only when both permissions are granted and both providers are on; the &&
     * short-circuits, so providers are not queried without permission.
     */
    fun isLocationEmissionAuthorized() = isLocationPermissionGranted() && isLocationServiceEnabled()

    fun isLocationPermissionGranted(): Boolean{
        // all() needs coarse and fine together; granting only coarse location returns false.
        return locationPermissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun isActivityRecognitionPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
    }

    fun isLocationServiceEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Both providers must be on; with GPS on and network location off, this returns false.
        return isGpsEnabled && isNetworkEnabled
    }

    fun isNotificationPermissionGranted(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isUserFullyActive(): Boolean{
        val deviceWasActivated = DeviceSetupHelper.userIsActivated(context)
        val deviceHasBeenRemoved = PreferencesManager.getDeviceHasBeenDeactivated(context)
        val deactivatedInTheServer = PreferencesManager.userWasDeactivatedInServer(context)
        // Example: activated, not removed and not deactivated in the server gives true; flipping
        // any one of the three gives false.
        return deviceWasActivated && !deviceHasBeenRemoved && !deactivatedInTheServer
    }
}
