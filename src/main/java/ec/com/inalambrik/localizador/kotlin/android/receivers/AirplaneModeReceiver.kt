package ec.com.inalambrik.localizador.kotlin.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reports each airplane mode change to the given function: true when it was switched on.
 */
class AirplaneModeReceiver(private val onAirplaneModeChanged: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_AIRPLANE_MODE_CHANGED) {
            onAirplaneModeChanged(intent.getBooleanExtra("state", false))
        }
    }
}
