/*
 * Runs as a sticky foreground service whose start commands restart the authorized services when
 * the intent is null or lacks an action, then enter the foreground at most once. A volatile
 * companion flag, shared by all instances and cleared in onDestroy, records that this succeeded.
 */
package ec.com.inalambrik.localizador.kotlin.android.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ec.com.inalambrik.localizador.kotlin.services.AuthorizationManager
import ec.com.inalambrik.localizador.kotlin.services.NotificationService
import org.koin.android.ext.android.inject
import timber.log.Timber

class AnchorService : Service() {
    private val authorizationManager: AuthorizationManager by inject()
    private val notificationService: NotificationService by inject()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("$Tag created.")
    }

    override fun onDestroy() {
        isRunning = false
        Timber.d("$Tag destroyed.")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // handle a null intent
        if (intent == null) {
            Timber.w("$Tag's onStartCommand was started with NULL intent (likely after system kill)")
            authorizationManager.startAuthorizedServices()
        } else if (intent.action == null) {
            Timber.w("$Tag's onStartCommand was started without action")
            authorizationManager.startAuthorizedServices()
        } else {
            Timber.d("$Tag's onStartCommand was called with action: '${intent.action}'")
        }

        if (isRunning) {
            Timber.d("$Tag is already running")
            return START_STICKY
        }

        try {
            startForeground(
                101,
                notificationService.getInitialForegroundNotificationBuilder("Por favor espere...")
                    .build()
            )

            // Set only after startForeground returns, so a failed attempt leaves the flag false
            // and the next start command retries.
            isRunning = true
            Timber.d("Started successfully")
            return START_STICKY
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e("Failed to start: ${e.message}")
            // A SecurityException stops the service and returns START_NOT_STICKY so the system
            // does not recreate it; any other failure stays sticky for a later retry.
            if (e is SecurityException) {
                stopSelf()
                return START_NOT_STICKY
            }
            return START_STICKY
        }

    }

    companion object {
        private const val Tag = "AnchorService"

        const val ACTION_START_ANCHOR = "ec.com.inalambrik.localizador.action.START_ANCHOR"

        @Volatile
        private var isRunning = false
    }
}
