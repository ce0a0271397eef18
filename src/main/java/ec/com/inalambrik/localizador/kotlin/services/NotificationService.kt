/*
 * Posts the app's status notifications on one channel, which the constructor registers before
 * anything can be posted. Callers take an unbuilt builder for the initial foreground notification.
 * notifyMessage checks the notification permission, then builds the full notification in a
 * coroutine, because choosing which action buttons to add needs a suspending data store read.
 * Every message is posted under the same ID, so each new one replaces the one shown before.
 */
package ec.com.inalambrik.localizador.kotlin.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import ec.com.inalambrik.localizador.PreferencesManager
import ec.com.inalambrik.localizador.R
import ec.com.inalambrik.localizador.kotlin.services.datastore.AppDataStoreManager
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity
import ec.com.inalambrik.localizador.localizadorPanels.markevents.NotificationActivity
import ec.com.inalambrik.localizador.services.helpers.DeviceSetupHelper
import ec.com.inalambrik.localizador.services.helpers.InalambrikNotificationUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import timber.log.Timber

class NotificationService(private val context: Context, private val appDataStoreManager: AppDataStoreManager,
    private val permissionsManager: PermissionsManager
) : KoinComponent {

    companion object {
        /**
         * Public so other code can share this ID; notifyMessage posts every message under it,
         * replacing whatever notification currently holds it.
         */
        const val NOTIFICATION_ID = 101
        private const val NOTIFICATION_CHANNEL_ID = "LocalizerServiceChannel"
    }

    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Main-dispatcher scope with a SupervisorJob, so one failed posting coroutine does not cancel
     * the scope for later messages.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        createNotificationChannel()
    }

    /**
     * Returns the builder unbuilt, with no actions and no tap intent, so the caller can finish and
     * build it; it uses the channel created in init.
     */
    fun getInitialForegroundNotificationBuilder(message: String) = NotificationCompat
        .Builder(context, NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(context.resources.getString(R.string.app_name))
        .setContentText(message)
        .setOnlyAlertOnce(true)

    /**
     * Suspends on the lite-version read from the data store; the tap intent to HomeActivity is set
     * in every case, while the action buttons depend on the check below.
     */
    private suspend fun getNotificationBuilder(notificationMessage: String): NotificationCompat.Builder {
        val builder = NotificationCompat
            .Builder(context, NOTIFICATION_CHANNEL_ID)
            .setAutoCancel(true)
            .setContentTitle(context.resources.getString(R.string.app_name))
            .setContentText(notificationMessage)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOnlyAlertOnce(true)

        val deviceWasActivated = DeviceSetupHelper.userIsActivated(context)
        val isLiteVersion = PreferencesManager.getIsLiteVersion(context)

        // Both conditions must hold; an activated lite install gets no buttons. The two actions
        // use different request codes, 10 and 90, so Android keeps two separate PendingIntents for
        // NotificationActivity instead of treating them as one.
        if(deviceWasActivated && !isLiteVersion){
            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.ic_event_register_24dp,
                    "Registrar Evento",
                    PendingIntent.getActivity(
                        context,
                        10,
                        NotificationActivity.launchIntent(context, ""),
                        InalambrikNotificationUtils.getPendingIntentBasedOnAndroidVersion()
                    )
                )
            ).addAction(
                NotificationCompat.Action(
                    R.drawable.ic_person_24dp,
                    "Visita a Cliente",
                    PendingIntent.getActivity(
                        context,
                        90,
                        NotificationActivity.launchIntent(
                            context,
                            "customer_notification"
                        ),
                        InalambrikNotificationUtils.getPendingIntentBasedOnAndroidVersion()
                    )
                )
            )
        }

        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, HomeActivity::class.java).apply {
                    // New task plus clear task starts HomeActivity in a fresh task, dropping any
                    // activities already in that task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        return builder
    }

    /**
     * Always logs the message; it is posted only when notifications are enabled for the app,
     * otherwise it is dropped after a warning.
     */
    fun notifyMessage(message: String) {
        Timber.d("MESSAGE: $message")

        if (permissionsManager.isNotificationPermissionGranted()) {
            // Returns at once; building and posting run later on the main thread, after the data
            // store read completes.
            scope.launch {
                val builder = getNotificationBuilder(message)
                notificationManager.notify(NOTIFICATION_ID, builder.build())
            }
        } else {
            Timber.w("Notification permission not granted. Message was only logged")
        }
    }

    /**
     * Called from init; creating a channel whose ID already exists keeps the user's changed
     * settings, so building the service again does not reset them.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            "LocalizerService Channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = "Channel for LocalizerService"
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }
}
