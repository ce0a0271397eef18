/*
 * Forwards any broadcast it receives, whatever its intent or action, as a
 * StartLocationEmissionAlarmTriggered event posted on the IO thread.
 */
package ec.com.inalambrik.localizador.kotlin.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ec.com.inalambrik.localizador.kotlin.services.events.EventBus
import ec.com.inalambrik.localizador.kotlin.services.events.LocalizerEvent

class LocationStarterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        EventBus.postOnIOThread(LocalizerEvent.StartLocationEmissionAlarmTriggered)
    }
}
