/*
 * Static helpers that check whether the permissions and settings the app needs are granted, with
 * checks that depend on the Android version. They also build status strings for display and launch
 * requests, either through TedPermission or by opening system settings screens.
 * mandatoryPermissionsNeededAreGranted combines the single checks. For an activated user only
 * location and exact alarms count; otherwise activity recognition, notifications and battery
 * optimization must also pass. Each method reads the current device state, and none keeps state
 * between calls.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home.helper;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionUtil;
import com.gun0912.tedpermission.normal.TedPermission;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.services.helpers.DeviceSetupHelper;
import ec.com.inalambrik.localizador.utils.DeviceUtils;

public class PermissionHelper {

    public static boolean mandatoryPermissionsNeededAreGranted(Context context) {
        boolean locationPermissionAreGranted = PermissionHelper.permissionAreGrantedForLocationWithBackgroundPermission();
        boolean scheduleAlarmPermission = PermissionHelper.permissionAreGrantedForSchedulingAlarms(context);
        boolean userIsActivated = DeviceSetupHelper.userIsActivated(context);

        //If the user is not activated ask for all permissions, otherwise ask only for critical permissions (like location)
        if (userIsActivated) {
            return locationPermissionAreGranted && scheduleAlarmPermission;
        } else {
            boolean activityRecognitionPermissionIsGranted = PermissionHelper.permissionAreGrantedForActivityRecognition();
            boolean notificationPermissionIsGranted = PermissionHelper.permissionAreGrantedForNotifications(context);
            boolean batteryOptPermissionIsRequired = DeviceUtils.Companion.batteryOptimizationDisableIsRequiredAtStartup();
            boolean batteryOptPermissionIsGranted = DeviceUtils.Companion.isBatteryOptimizationDisabled(context);
            // The battery term passes when disabling optimization is not required at startup, or
            // when it is already disabled.
            return locationPermissionAreGranted && scheduleAlarmPermission && activityRecognitionPermissionIsGranted && notificationPermissionIsGranted && (!batteryOptPermissionIsRequired || batteryOptPermissionIsGranted);
        }
    }

    public static boolean permissionAreGrantedForLocationWithBackgroundPermission() {
        boolean isAndroid10orAbove = DeviceUtils.Companion.isAndroid10orAbove();
        // From Android 10 on, fine location alone is not enough; background location must also be
        // granted.
        if (isAndroid10orAbove) {
            return PermissionHelper.permissionIsGranted(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                    PermissionHelper.permissionIsGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            return PermissionHelper.permissionIsGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    public static boolean permissionAreGrantedForLocationNotConsideringBackgroundPermission() {
        return PermissionHelper.permissionIsGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Gives one of three labels. Example: on Android 10 with only fine location granted, the first
     * check fails and the second passes, giving the middle label. Below Android 10 that middle
     * case cannot happen, because fine location alone already counts as full.
     */
    public static String permissionAreGrantedForLocationStatusDescription() {
        String result;
        boolean locationPermission = permissionAreGrantedForLocationWithBackgroundPermission();
        if (locationPermission) {
            result = "Habilitado";
        } else {
            boolean isAndroid10orAbove = DeviceUtils.Companion.isAndroid10orAbove();
            if (isAndroid10orAbove && permissionAreGrantedForLocationNotConsideringBackgroundPermission()) {
                result = "Habilitado (pero no en el nivel requerido)";
            } else {
                result = "Deshabilitado";
            }
        }
        return result;
    }

    public static String permissionAreEnabledOrGrantedForLocationStatusDescriptionForNotification(Context context) {
        String result = "N/A";
        // Returns "N/A" before any check, because the last branch needs the context to read a
        // string resource.
        if (context == null) {
            return result;
        }

        boolean locationPermission = permissionAreGrantedForLocationWithBackgroundPermission();
        if (locationPermission) {
            result = "Permiso de Ubicación configurado correctamente.";
        } else {
            boolean isAndroid10orAbove = DeviceUtils.Companion.isAndroid10orAbove();
            if (isAndroid10orAbove && permissionAreGrantedForLocationNotConsideringBackgroundPermission()) {
                result = "Permiso de Ubicación habilitado pero no en el nivel requerido.";
            } else {
                result = context.getResources().getString(R.string.permission_overall_disabled_notification_message);
            }
        }
        return result;
    }

    public static boolean permissionAreGrantedForSchedulingAlarms(Context context) {
        boolean isAndroid12orAbove = DeviceUtils.Companion.isAndroid12orAbove();
        if (isAndroid12orAbove) {
            boolean result = false;
            // Any exception, such as a missing alarm service, is printed and treated as not
            // granted.
            try {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                result = alarmManager.canScheduleExactAlarms();
            } catch (Exception ex) {
                ex.printStackTrace();
                result = false;
            }
            return result;
        } else {
            return Boolean.TRUE; //prior to Android 12 we had not this permission/or the permission is granted by default
        }
    }

    public static boolean isPermissionForScheduleAlarmRequired() {
        boolean isAndroid12orAbove = DeviceUtils.Companion.isAndroid12orAbove();
        // True only from Android 12 on, the same version test that
        // permissionAreGrantedForSchedulingAlarms uses.
        return isAndroid12orAbove;
    }

    public static boolean permissionAreGrantedForNotifications(Context context) {
        boolean isAndroid13OrAbove = DeviceUtils.Companion.isAndroid13OrAbove();

        // From Android 13 on this is the POST_NOTIFICATIONS runtime permission; below that it is
        // the app's notification toggle in system settings.
        if (isAndroid13OrAbove) {
            return PermissionHelper.permissionIsGranted(android.Manifest.permission.POST_NOTIFICATIONS);
        } else {
            boolean result = NotificationManagerCompat.from(context).areNotificationsEnabled();
            return result;
        }
    }

    public static boolean permissionAreGrantedForActivityRecognition() {
        boolean isAndroid10orAbove = DeviceUtils.Companion.isAndroid10orAbove();
        if (isAndroid10orAbove) {
            return PermissionHelper.permissionIsGranted(android.Manifest.permission.ACTIVITY_RECOGNITION);
        } else {
            return Boolean.TRUE; //granted by default prior to Android 10
        }
    }

    public static boolean isPermissionForActivityRecognitionRequired() {
        boolean isAndroid10orAbove = DeviceUtils.Companion.isAndroid10orAbove();
        return isAndroid10orAbove;
    }

    public static boolean isPermissionForNotificationsRequired() {
        // Fixed at true, so callers always treat the notification permission as required.
        final boolean ASKFORNOTIFICATIONSPERMISSION = true;
        return ASKFORNOTIFICATIONSPERMISSION;
    }


    /**
     * Opens the app's system details page. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen
     * off the back stack and out of recents, and the result comes back to the activity with
     * requestCode.
     */
    public static void openSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Boolean permissionIsGranted(String permission) {
        // Returns a boxed Boolean, which callers in this class unbox into boolean expressions.
        return TedPermissionUtil.isGranted(permission);
    }

    public static void askForPermission(String permission, PermissionListener listener, String deniedMessage) {
        // Wraps the single permission in a one-element array so both overloads share one request
        // path.
        askForPermission(new String[]{permission}, listener, deniedMessage);
    }

    public static void askForPermission(String[] permissions, PermissionListener listener, String deniedMessage) {
        // TedPermission reports the outcome to the listener. On denial it shows deniedMessage with
        // a settings button and a cancel button; check() starts the request.
        TedPermission.Builder permissionsToAsk = TedPermission.create();
        permissionsToAsk = permissionsToAsk.setPermissionListener(listener)
                .setDeniedMessage(deniedMessage)
                .setPermissions(permissions)
                .setGotoSettingButtonText(R.string.settings)
                .setDeniedCloseButtonText(R.string.cancel);
        permissionsToAsk.check();
    }

    public static void askForPermissionForNotifications(Context context, PermissionListener listener, String deniedMessage) {
        boolean isAndroid13OrAbove = DeviceUtils.Companion.isAndroid13OrAbove();

        // Only the Android 13+ path reports to the listener; below that the settings screen opens
        // and the listener is never called.
        if (isAndroid13OrAbove) {
            PermissionHelper.askForPermission(android.Manifest.permission.POST_NOTIFICATIONS, listener, deniedMessage);
        } else {
            // A null context ends the call silently, with no screen and no callback.
            if (context == null) return; //validation
            PermissionHelper.askForNotificationsEnableForAndroid12AndBelow(context);
        }
    }

    private static void askForNotificationsEnableForAndroid12AndBelow(Context context) {
        try {
            Intent intent = new Intent();
            // Both the legacy "app_package"/"app_uid" extras and the provider APP_PACKAGE extra
            // are set, so the notification settings screen gets the package under either key.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception ex) {
            String errorMsg = "No se ha podido abrir los ajustes de notificaciones. Por favor ir a Ajustes del dispositivo y habilitar notificaciones para esta aplicación.";
            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    public static int getAndroidOSVersion() {
        // Example: SDK_INT 29 returns 3; 28 or 30 returns 4.
        int version = Build.VERSION.SDK_INT;
        if(version == Build.VERSION_CODES.Q) { //29: Q is for Android 10
            return 3;
        }
        return 4; //no meaning
    }
}
