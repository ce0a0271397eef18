/*
 * Wraps Android system services and settings screens behind null-tolerant static helpers, so
 * callers can ask about location, battery, power saving, storage and app version without handling
 * service lookups themselves. Each query returns a fixed fallback value when the context is null
 * or the service call throws, instead of passing the failure on. The request methods start a
 * system settings activity and return straight away; they do not report what the user chose. The
 * version check reads the stored Play Store version and compares it segment by segment against an
 * installed version string.
 */
package ec.com.inalambrik.localizador.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.StatFs
import android.provider.Settings

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp
import ec.com.inalambrik.localizador.PreferencesManager

class DeviceUtils {
    companion object {

        fun openInBrowser(context: Context?, url: String) {
            if (context == null) return
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }

        fun isAndroid10orAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        fun isAndroid9orAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        fun isAndroid12orAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        fun isAndroid13OrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        /**
         * Returns false for a null context. On API 28 and above it reads the single system switch.
         * Below that it returns true if either the GPS or the network provider is on. Any
         * exception returns true, so a failed lookup counts as enabled.
         */
        fun isLocationEnabled(context: Context?): Boolean {
            if (context == null) return false
            try {
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                return if (isAndroid9orAbove()) {
                    lm.isLocationEnabled
                } else {
                    val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    val networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    if (!gpsEnabled && !networkEnabled) {
                        false
                    } else {
                        true
                    }
                }
            } catch (e: Exception) {
                return true
            }
        }

        fun requestEnableLocationServices(activity: Activity?) {
            if (activity == null) return
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            activity.startActivity(intent)
        }

        /**
         * Matching is case-insensitive because of lowercase(), so "Samsung" and "SAMSUNG" both
         * match. Every other manufacturer returns false.
         */
        fun batteryOptimizationDisableIsRequiredAtStartup(): Boolean {
            val manufacturer = Build.MANUFACTURER.lowercase()
            return manufacturer.contains("samsung")
        }

        /**
         * True means the app is exempt from battery optimization. A null context and a thrown
         * exception both also return true, so callers cannot tell those cases apart from a real
         * exemption.
         */
        fun isBatteryOptimizationDisabled(context: Context?): Boolean {
            if (context == null) return true
            try {
                val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                return pm.isIgnoringBatteryOptimizations(context.packageName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        fun requestBatteryOptimizationDisable(context: Context?) {
            if (context == null) return
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:${context.packageName}")
            context.startActivity(intent)
        }

        /**
         * Looks up the service through the application singleton rather than a passed context.
         * Returns true when power-save mode is off or when the lookup throws.
         */
        fun powerSaverIsDisabled(): Boolean {
            try {
                val pm =
                    LocalizadorInalambrikApp.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
                return !pm.isPowerSaveMode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        /**
         * Uses whole-number division, so any remainder is dropped. For example, 1,000,000 free
         * blocks of 4096 bytes give 4,096,000,000 bytes, which is 3906 MB rather than 3906.25.
         */
        private fun getAvailableStorageInMB(): Long {
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            return availableBlocks * blockSize / 1024 / 1024
        }

        /**
         * The MB value is already truncated, so the fraction reflects whole megabytes only. For
         * example, 3906 MB gives about 3.81 GB.
         */
        fun getAvailableStorageInGB(): Double {
            return getAvailableStorageInMB() / 1024.0
        }

        /**
         * Returns 0 for a null context or a thrown exception, which looks the same as an empty
         * battery.
         */
        fun getBatteryPercentage(context: Context?): Int {
            if (context == null) return 0
            try {
                val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            } catch (e: Exception) {
            }
            return 0
        }

        /**
         * A missing or empty stored Play Store version means no update is reported. Otherwise the
         * fixed string "10.04" is compared against the stored version.
         */
        fun needAppVersionUpdate(context: Context): Boolean {
            val lastVersion = PreferencesManager.getLastVersionInPlayStore(context)
            return if (lastVersion.isNullOrEmpty()) {
                false
            } else {
                // Installed app version compared against the Play Store one
                isUpdateNeeded("10.04", lastVersion)
            }
        }

        /**
         * Segments that do not parse as integers are dropped. If either list ends up empty, or the
         * two lists differ in length, the result is false. For example, "10.04" against "10.4.1"
         * gives [10,4] against [10,4,1], which differ in length, so no update.
         */
        internal fun isUpdateNeeded(installedVersion: String, serverVersion: String): Boolean {
            val installedVersionList: List<Int> =
                installedVersion.split(".").mapNotNull { it.toIntOrNull() }
            val serverVersionList: List<Int> =
                serverVersion.split(".").mapNotNull { it.toIntOrNull() }
            val versionsValid = installedVersionList.isNotEmpty() &&
                    serverVersionList.isNotEmpty() &&
                    installedVersionList.size == serverVersionList.size
            if (versionsValid) {
                // The first segment that differs decides the result. For example, [10,4] against
                // [10,5] gives true at index 1. Versions that are equal in every segment fall
                // through to false.
                for (i in serverVersionList.indices) {
                    if (serverVersionList[i] > installedVersionList[i]) {
                        return true
                    } else if (serverVersionList[i] < installedVersionList[i]) {
                        return false
                    }
                }
            }
            return false
        }

    }
}
