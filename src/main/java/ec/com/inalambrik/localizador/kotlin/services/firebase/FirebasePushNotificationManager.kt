package ec.com.inalambrik.localizador.kotlin.services.firebase

import android.content.Context

import ec.com.inalambrik.localizador.services.helpers.DeviceSetupHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sets up push notifications: the registration id that the messaging service received
 * (InalambrikFirebaseMessagingService.onNewToken) is registered with the server if it was not yet.
 */
class FirebasePushNotificationManager(private val context: Context) {

    fun setup(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            DeviceSetupHelper.setupFCM(context)
        }
    }
}
