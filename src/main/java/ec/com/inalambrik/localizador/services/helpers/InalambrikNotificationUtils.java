/*
 * Chooses PendingIntent flags by Android version. From Android 12 on, one method pairs
 * FLAG_IMMUTABLE with FLAG_UPDATE_CURRENT and the other returns FLAG_MUTABLE alone; older versions
 * get FLAG_UPDATE_CURRENT from both.
 */
package ec.com.inalambrik.localizador.services.helpers;

import android.app.PendingIntent;

import ec.com.inalambrik.localizador.utils.DeviceUtils;

public class InalambrikNotificationUtils {
    /**
     * From Android 12 on, PendingIntents must declare mutability, so FLAG_IMMUTABLE joins
     * FLAG_UPDATE_CURRENT on those versions.
     */
    public static int getPendingIntentBasedOnAndroidVersion() {
        if(DeviceUtils.Companion.isAndroid12orAbove())
            return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        else
            return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public static int getPendingIntentBasedOnAndroidVersion_ForActivityRecognition() {
        // Mutable lets the system fill in activity recognition results. Without
        // FLAG_UPDATE_CURRENT on Android 12 and above, an existing matching PendingIntent keeps
        // its old extras.
        if(DeviceUtils.Companion.isAndroid12orAbove())
            return PendingIntent.FLAG_MUTABLE;
        else
            return PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
