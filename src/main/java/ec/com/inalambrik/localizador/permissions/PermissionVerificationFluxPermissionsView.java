/*
 * A plain snapshot of permission states that the permission layouts bind to. The permissions
 * fragment fills the public fields, and the getters return them. The show* methods decide which
 * sections are visible, and apart from the all-granted flag they query the platform helpers each
 * time they are called rather than reading a field. showLocationPermissionContainer always returns
 * true.
 */
package ec.com.inalambrik.localizador.permissions;

import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.utils.DeviceUtils;

public class PermissionVerificationFluxPermissionsView {

    /**
     * Every flag starts false, so a snapshot bound before it is filled shows every item as not
     * granted.
     */
    public boolean permissionsForAllRequiredGranted = false;
    public boolean permissionForLocationGranted = false;//For location regular
    public boolean permissionForBackgroundLocationGranted = false;//For location in background
    public boolean permissionForScheduleAlarmGranted = false;
    public boolean permissionForActivityRecognitionGranted = false;
    public boolean permissionForNotificationsGranted = false;
    public boolean batteryOptimizationIsDisabled = false;

    public boolean showAllRequiredPermissionsAreGranted() {
        return permissionsForAllRequiredGranted;
    }

    public boolean showLocationPermissionContainer() {
        return true;
    }

    /**
     * Requires Android 10 or later and foreground location already granted. On Android 9, or
     * before foreground location is granted, this returns false whatever the background flag says.
     */
    public boolean showLocationBackgroundPermissionContainer() {
        return DeviceUtils.Companion.isAndroid10orAbove() && permissionForLocationGranted;
    }

    /**
     * These section checks read the device at call time through the helpers instead of from the
     * fields.
     */
    public boolean showScheduleAlarmPermissionContainer() {
        return PermissionHelper.isPermissionForScheduleAlarmRequired();
    }

    public boolean showActivityRecognitionPermissionContainer() {
        return PermissionHelper.isPermissionForActivityRecognitionRequired();
    }

    public boolean showNotificationsPermissionContainer() {
        return PermissionHelper.isPermissionForNotificationsRequired();
    }

    public boolean showDisableBatteryOptimizationContainer() {
        return DeviceUtils.Companion.batteryOptimizationDisableIsRequiredAtStartup();
    }

    public boolean permissionForLocationIsGranted() {
        return permissionForLocationGranted;
    }

    public boolean permissionForScheduleAlarmGranted() {
        return permissionForScheduleAlarmGranted;
    }

    public boolean locationBackgroundPermissionIsGranted() {
        return permissionForBackgroundLocationGranted;
    }

    public boolean permissionForActivityRecognitionIsGranted() {
        return permissionForActivityRecognitionGranted;
    }

    public boolean permissionForNotificationsIsGranted() {
        return permissionForNotificationsGranted;
    }

    public boolean batteryOptimizationIsDisabled() {
        return batteryOptimizationIsDisabled;
    }
}
