package ec.com.inalambrik.localizador;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import VeldeTia.Android.DeviceInformation;

/**
 * Puts the device in the states HomeActivity routes on, stored the way the app stores them, and
 * waits for the app's background work.
 */
public final class DeviceStates {

    private DeviceStates() {
    }

    /** As an activation stores it: the server's device id (an "AND" id from Android 10) and the flag. */
    public static void activate() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceInformation.setDeviceIdInSharedPreferences(app, "AND0001");
        PreferencesManager.setUserActivatedService(app, true);
    }

    /**
     * What an activated device needs, as the wizard's location steps ask for it: coarse and fine
     * location together, then background location; and exact alarms.
     */
    public static void grantActivatedPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** What a device needs before its activation: the above, activity recognition and notifications. */
    public static void grantAllPermissions() {
        grantActivatedPermissions();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static String screenOf(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

}
