/*
 * Entry points that ask the user for exact-alarm, activity-recognition and notification
 * permissions, each returning early when there is no activity or the API level makes the request
 * unnecessary. Two requests delegate to PermissionHelper with the listener and an explanatory
 * message. The alarm request opens a system settings screen directly.
 */
package ec.com.inalambrik.localizador.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.gun0912.tedpermission.PermissionListener
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper

class PermissionUtils {
    companion object {
        /**
         * On Android 12+ exact alarms are granted from a settings screen rather than a runtime
         * dialog. The package: URI scopes that screen to this app, and no result is observed here.
         */
        fun askForScheduleAlarmPermission(mActivity: Activity?) {
            if (mActivity == null || !DeviceUtils.isAndroid12orAbove()) return
            mActivity.startActivity(
                Intent(
                    Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.fromParts("package", mActivity.packageName, null)
                )
            )
        }

        /**
         * ACTIVITY_RECOGNITION is a runtime permission from Android 10. Below that, this returns
         * without ever invoking the listener.
         */
        fun askForActivityRecognitionPermission(listener: PermissionListener?) {
            if (!DeviceUtils.isAndroid10orAbove()) return
            PermissionHelper.askForPermission(
                Manifest.permission.ACTIVITY_RECOGNITION,
                listener,
                "Es necesario otorgar el permiso de Actividad Física para mejorar el comportamiento de la aplicación.\n\nPara otorgar el permiso ir a [Ajustes] > [Permisos] (o Accesos) > Habilitar permiso de \"Actividad Física\"."
            )
        }

        fun askForNotificationsPermission(
            activity: Activity?,
            listener: PermissionListener?
        ) {
            // Unlike the activity-recognition request, this one needs an Activity. It returns
            // silently, without calling the listener, when that Activity is null.
            if (activity == null) return
            PermissionHelper.askForPermissionForNotifications(
                activity,
                listener,
                "Es necesario otorgar el permiso de Notificaciones para mejorar el comportamiento de la aplicación.\n\nPara otorgar el permiso ir a [Ajustes] > [Permisos] (o Accesos) > Habilitar permiso de \"Notificaciones\"."
            )
        }
    }
}
