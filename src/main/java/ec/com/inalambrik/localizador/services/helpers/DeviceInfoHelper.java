/*
 * Builds an HTML-marked-up Spanish diagnostic report of the device's permissions, battery
 * settings, storage, Play Services, radios, screen brightness and clock. It also offers standalone
 * checks for network reachability, power-saver state and free external storage.
 * getSystemDiagnostics appends one labeled line per item, each ending in <br/>. Most probes sit in
 * their own try/catch that reports to Crashlytics and writes "N/A", so one failing probe does not
 * abort the whole report. deviceHasInternetConnection calls isConnectedToNetwork before any HTTPS
 * probe. formatSize renders the byte count from getAvailableExternalMemorySize as text.
 */
package ec.com.inalambrik.localizador.services.helpers;

import VeldeTia.Android.DateFunctions;
import VeldeTia.Android.StringFunctions;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.utils.DeviceUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

public class DeviceInfoHelper {
    public static final String TAG = "DeviceInfoHelper";

    /**
     * Returns an empty string for a null context; otherwise the report is concatenated in a fixed
     * order, with <b> and <br/> tags so the caller can render it as HTML.
     */
    public static String getSystemDiagnostics(Context context) {
        if(context == null)
            return "";

        String s = "<b>Aplicaciones Instaladas</b>-<br/>";
        s += "<b>En Ejecuci?n</b>";
        s+= "-";
        s+= "<br/>";
        s+= "<b>Proveedores de Ubicaci?n</b><br/>";

        // Unlike the other sections, a failure here writes no "N/A". If the permission description
        // throws, neither line is added. If the location-enabled check throws, only the permission
        // line remains.
        try {
            s += "Permiso de Ubicacion: " + PermissionHelper.permissionAreGrantedForLocationStatusDescription() + "<br/>";
            s += "Servicio de Ubicacion: " + (DeviceUtils.Companion.isLocationEnabled(context) ? "Habilitado" : "No Habilitado") + "<br/>";
            // Logs the report as built so far, not just the location lines.
            Log.d(TAG, s);
        } catch(Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
        }

        // The label is appended before the try, so a failure produces "Permiso de Notificaciones:
        // N/A".
        s += "Permiso de Notificaciones: ";
        try{
            boolean permissionAreGrantedForNotifications = PermissionHelper.permissionAreGrantedForNotifications(context);
            s+=  permissionAreGrantedForNotifications ? "Habilitado" : "Deshabilitado (Se recomienda habilitar)";
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
            s+= "N/A";
        }

        s += "<br/>";

        // The activity recognition line exists only on Android 10 and above; older devices get no
        // line at all.
        if (DeviceUtils.Companion.isAndroid10orAbove()) {
            s += "Permiso de Actividad Física: ";
            try{
                boolean permissionAreGrantedForActivityRecognition = PermissionHelper.permissionAreGrantedForActivityRecognition();
                s+=  permissionAreGrantedForActivityRecognition ? "Habilitado" : "Deshabilitado (Se recomienda habilitar)";
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.toString());
                s+= "N/A";
            }
            s += "<br/>";
        }

        // The alarm scheduling line exists only on Android 12 and above.
        if (DeviceUtils.Companion.isAndroid12orAbove()) {
            s += "Permiso de Alarma: ";
            try{
                boolean permissionAreGrantedForSchedulingAlarms = PermissionHelper.permissionAreGrantedForSchedulingAlarms(context);
                s+=  permissionAreGrantedForSchedulingAlarms ? "Habilitado" : "Deshabilitado (Se recomienda habilitar)";
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.toString());
                s+= "N/A";
            }
            s += "<br/>";
        }

        s += "Optimización de Bateria: ";
        try{
            // True means the app is exempt from battery optimization, reported as "Removido".
            boolean optimizationDisabled = DeviceUtils.Companion.isBatteryOptimizationDisabled(context);
            s += optimizationDisabled ? "Removido" : "No Removido (Se recomienda remover)";
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            s += "N/A";
            Log.e(TAG, "Could not get Google Play Services info..." + e.getMessage());
        }
        s += "<br/>";
        s += "Ahorro de Bateria: ";
        try{
            s += DeviceUtils.Companion.powerSaverIsDisabled() ? "Inactivo" : "Activo (Se recomienda inactivar)";
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            s += "N/A";
            Log.e(TAG, "Could not get Power Saver mode info..." + e.getMessage());
        }
        s += "<br/>";

        s += "Mem. disponible: ";
        try{
            // The number text comes from StringFunctions and is followed by a space and "GB".
            String ag = String.format("%s %s", StringFunctions.doubleToStringWithDotSeparator(DeviceUtils.Companion.getAvailableStorageInGB()), "GB");
            s += ag;
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
            s += "N/A";
        }
        s += "<br/>";
        s += "Google Play Services: ";
        try{
            s += getInstalledGooglePlayServicesStatus(context);
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            s += "N/A";
            Log.e(TAG, "Could not get Google Play Services info..." + e.getMessage());
        }
        s += "<br/>";

        ConnectivityManager dataManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        s += "Datos Moviles: ";
        // When the service is null, the label is followed directly by the line break with no
        // value.
        if(dataManager != null) {
            try {
                Method dataMtd = null;
                // getMobileDataEnabled is looked up and invoked by reflection. If it is missing or
                // blocked on the platform, the exception path writes "N/A".
                dataMtd = Class.forName(dataManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
                dataMtd.setAccessible(true);

                boolean dataMobileEnabled = false;
                // invoke returns an Object, which the cast unboxes to a boolean.
                dataMobileEnabled = (boolean) dataMtd.invoke(dataManager);
                s += dataMobileEnabled ? "Activo" : "Inactivo";

            } catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.toString());
                s += "N/A";
            }
        }

        s+= "<br/>";

        s += "WIFI: ";
        try{
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null manager leaves the WIFI label with no value.
            if(wifiManager != null) {
                // Any state other than disabled counts as "Encendido", including enabling,
                // disabling and unknown.
                if(wifiManager.getWifiState() != WifiManager.WIFI_STATE_DISABLED) {
                    s += "Encendido";
                } else {
                    s += "Apagado";
                }
            }

        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
            s += "N/A";
        }
        s+= "<br/>";

        s+= "Bluetooth: ";
        try {
            // getInt without a default throws SettingNotFoundException when the key is absent,
            // which ends up as "N/A".
            if(Settings.Secure.getInt(context.getContentResolver(), "bluetooth_on") == 1) {
                s += "Encendido";
            } else {
                s += "Apagado";
            }
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
            s += "N/A";
        }
        s+= "<br/>";

        s+= "Brillo Pantalla: ";
        try {
            // The division assumes the 0–255 brightness scale. For example, 128 gives 50.196,
            // which rounds to "50 %".
            float brightness = android.provider.Settings.System.getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            float perc = (brightness / 255.0f) * 100.0f;
            int roundedPer = Math.round(perc);
            s += roundedPer + " %";
        } catch(android.provider.Settings.SettingNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
            s += "N/A";
        }
        s+= "<br/>";

        s+= "Hora Interna Dispositivo: ";
        try {
            String dateTime = DateFunctions.getYYYYMMDDHHMMSSString(new Date());
            s += dateTime;
        } catch(Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
            s += "N/A";
        }
        s+= "<br/>";

        return s;
    }

    /**
     * Maps the availability code to a Spanish label. Any unmapped code is returned as "Desconocido
     * - " followed by the raw number.
     */
    private static String getInstalledGooglePlayServicesStatus(Context context){
        if(context == null) return "N/A";
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        switch (availability){
            case ConnectionResult.SUCCESS : {
                return "Actualizado";
            }
            case ConnectionResult.SERVICE_DISABLED : {
                return "Deshabilitado";
            }
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED : {
                return "Requiere actualizacion";
            }
            case ConnectionResult.SERVICE_UPDATING : {
                return "Actualizando";
            }
            default : {
                return "Desconocido - " + availability;
            }
        }
    }

    /*  Check if there is any connectivity */
    public static boolean isConnectedToNetwork(Context context) {
        // Connected means an active network exists and reports itself connected; having no active
        // network yields false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        return  isConnected;
    }

    /**
     * Performs blocking network I/O. On Android's main thread the call is rejected, which lands in
     * the catch and yields false.
     */
    public static boolean deviceHasInternetConnection(Context context) {
        Log.i(TAG, "SERVICE-DOWORK: Checking if device has internet connection.");
        boolean result;
        HttpsURLConnection urlc = null;
        try {
            // Returns before any request when there is no network; the finally block still runs
            // with urlc null.
            if(!isConnectedToNetwork(context)) return false;
            // The target comes from a system property, defaulting to a 204 endpoint. If the
            // configured URL is not HTTPS, the cast throws and the result is false.
            urlc = (HttpsURLConnection) (new URL(System.getProperty("localizador.connectivity.url", "https://clients3.google.com/generate_204")).openConnection());
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            // Connect and read are each capped at 5000 ms, so an unreachable host fails rather
            // than hanging.
            urlc.setConnectTimeout(5000);
            urlc.setReadTimeout(5000);
            // Only a 204 with an empty body counts as online. For example, a captive portal
            // answering 200 with a login page yields false.
            urlc.connect();
            // The connection is disconnected when done; "Connection: close" stops it from being
            // kept alive for reuse.
            result = (urlc.getResponseCode() == 204 &&
                    urlc.getContentLength() == 0);
        } catch (Exception e) {
            // Timeouts, I/O errors and bad URLs all end here and yield false.
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG, e.toString());
            result = false;
        } finally {
            if (urlc != null) urlc.disconnect();
        }
        return result;
    }

    public static boolean powerSaverIsDisabled(Context context) {
        // A null context or an unavailable PowerManager is reported as power saver disabled
        // (true).
        if(context == null) return true;

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if(powerManager != null) {
            return !powerManager.isPowerSaveMode();
        }
        return true;
    }

    public static long getAvailableExternalMemorySize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both values are held as longs, so the product cannot overflow int. For example,
        // 4096-byte blocks × 1,000,000 blocks gives 4,096,000,000 bytes, which is beyond the int
        // range.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static String getAvailableExternalMemorySizeAsCharacter() {
        return formatSize(getAvailableExternalMemorySize());
    }

    /*
    * Formats a byte count with thousands separators and a KB or MB suffix
    * */
    public static String formatSize(long size) {
        // Divides by 1024 at most twice, so the largest unit is MB, and integer division
        // truncates. For example, 5,000,000 bytes becomes 4882 KB and then "4MB", while
        // 1,500,000,000 becomes "1,430MB". Values below 1024 get no suffix, and the suffix is
        // appended with no space.
        String suffix = null;

        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Commas are inserted from the right, stepping back three characters each time. Working
        // right to left keeps the remaining offsets valid. For example, "1464843" becomes
        // "1464,843" and then "1,464,843".
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }
}
