/*
 * Hands pending-report sending to LocalizerUtils unless a pause flag is set, passing connectivity
 * and the current timestamp as read at the moment of the call.
 */
package ec.com.inalambrik.localizador.kotlin.services

import android.content.Context

import ec.com.inalambrik.localizador.kotlin.utils.LocalizerUtils
import ec.com.inalambrik.localizador.services.helpers.DeviceInfoHelper

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Class in charge of featuring functionality to send the pending reports (using LocalizerUtils).
 * Sending the reports can be paused.
 */
class ReportSendingManager(private val context: Context, private val dateTimeManager: DateTimeManager): KoinComponent{

    /**
     * Volatile so a pause set on one thread is seen by sendPendingReports on another; the setter
     * logs every assignment, even one that leaves the value unchanged.
     */
    @Volatile
    var isPaused = false
        set(value) {
            Timber.d("Report sending paused state changed to: $value")
            field = value
        }

    fun sendPendingReports() {
        // While paused the call only logs and returns; nothing is sent.
        if(isPaused){
            Timber.i("Reports sending is paused...")
        }else{
            LocalizerUtils.sendPendingDataToServer(context, DeviceInfoHelper.deviceHasInternetConnection(context), dateTimeManager.getCurrentTimestamp())
        }
    }
}
