/*
 * Holds static scheduling settings for device status checks: a 30-second reminder interval, an
 * initialization flag, and a fifteen-minute minimum check interval in seconds.
 */
package ec.com.inalambrik.localizador.services.deviceStatusWorker;

import android.content.Context;

public class DeviceStatusCheckWorkerScheduler {
    private static final String TAG = "DeviceWorkerScheduler";
    private static int REMINDER_INTERVAL_SECONDS = 30;
    private static boolean sInitialized;
    /**
     * Evaluates to 900 seconds.
     */
    public static final int minimumTimeToCheckDeviceConfiguration = 60 * 15; // 60 seconds multiplied by 15 minutes

    /**
     * Synchronized on the class, so concurrent callers run it one at a time.
     */
    public static synchronized void scheduleDeviceStatusCheckProcess(Context context) {
    }
}
