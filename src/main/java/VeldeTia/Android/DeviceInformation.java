/*
 * Collects identifying and hardware details for the current device and offers static helpers that
 * store and read small string settings in SharedPreferences. The constructor fills the fields
 * once. The id and the IMEI field both come from the stored device id, the model fields come from
 * Build with empty strings in place of null, and the battery level comes from DeviceUtils.
 * getDeviceInformationHashMap turns a subset of these into string pairs. The device id lives in
 * its own preferences file, named and keyed by DEVICE_INALAMBRIK_UNIQUE_ID, while account name,
 * alias and logo share BASIC_INFO_SHARED_PREF_FILE_NAME.
 */
package VeldeTia.Android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import ec.com.inalambrik.localizador.utils.DeviceUtils;

import java.util.HashMap;

public class DeviceInformation {
    public final String tag = "DeviceInformation";
    public String deviceId;
    public String deviceImei;
    public String devicePhoneNumber;
    public String deviceBrand;
    public String deviceManufacturer;
    public String deviceModel;
    public String deviceOsVersion;
    public String deviceEmail;
    /**
     * Percentage read once at construction; DeviceFusedLocation reads it to choose a location
     * priority.
     */
    public int deviceBatteryLevel;

    public static final String BASIC_INFO_SHARED_PREF_FILE_NAME = "BASIC_INFO_SHARED_PREF_FILE_NAME";
    /**
     * Used both as the preferences file name and as the key inside that file.
     */
    public static final String DEVICE_INALAMBRIK_UNIQUE_ID = "ANDROID_ID";
    public static final String DEVICE_ACCOUNT_NAME = "DEVICE_ACCOUNT_NAME";
    public static final String DEVICE_ALIAS = "DEVICE_ALIAS";
    public static final String ACCOUNT_LOGO = "ACCOUNT_LOGO";

    public DeviceInformation(Context context) {

        // Null when no id has been saved yet, since the getter's default is null; no id is
        // generated here.
        deviceId = _getDeviceId(context);
        deviceImei = _getDeviceImei(context);
        // A fixed value, not read from the device.
        devicePhoneNumber = "9999999999";
        deviceBrand = Build.BRAND != null ? Build.BRAND : "";
        deviceManufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        deviceModel = Build.MODEL != null ? Build.MODEL : "";
        deviceOsVersion = Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";
        deviceEmail = "";
        deviceBatteryLevel = DeviceUtils.Companion.getBatteryPercentage(context);
    }

    /**
     * Only four fields go into the map; device_id may map to null when no id has been stored,
     * which HashMap accepts.
     */
    public HashMap<String, String> getDeviceInformationHashMap() {

        HashMap<String, String> deviceInformation = new HashMap<String, String>();
        deviceInformation.put("device_id", deviceId);
        deviceInformation.put("phone_number", devicePhoneNumber);
        deviceInformation.put("email", deviceEmail);
        deviceInformation.put("battery_level", StringFunctions.toString(deviceBatteryLevel));
        return deviceInformation;
    }

    /**
     * Returns the same stored id as _getDeviceId, so deviceImei always equals deviceId.
     */
    private String _getDeviceImei(Context context) {

        String imei;
        imei = _getDeviceId(context);
        return imei;
    }


    /**
     * This method retrieve the Device Unique ID or the Choosen value to be our
     * ID for each device in the platform
     */
    private String _getDeviceId(Context context) {

        String deviceId = DeviceInformation.getDeviceIdFromSharedPreferences(context);

        // This only logs; a null or empty id is returned unchanged to the constructor.
        if (deviceId != null && !deviceId.isEmpty()) {
            Log.i("Device Info", "Se obtiene el IMEI del dispositivo desde SharedPreferences...");
        }
        return deviceId;
    }

    //==============================================================================================
    //                               SHARED PREFERENCES
    //==============================================================================================

    /**
     * ANDROID_ID SharedPref
     */
    public static void setDeviceIdInSharedPreferences(Context context, String deviceId) {

        SharedPreferences mPrefs;
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        mPrefs = context.getSharedPreferences(DEVICE_INALAMBRIK_UNIQUE_ID, 0);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Log.i("DeviceInformation", "Saving new Device Id: " + deviceId);
        prefsEditor.putString(DEVICE_INALAMBRIK_UNIQUE_ID, deviceId);
        // commit() writes synchronously, so a read right after this call sees the new id.
        prefsEditor.commit();
    }

    /**
     * ANDROID_ID SharedPref
     */
    public static String getDeviceIdFromSharedPreferences(Context context) {
        SharedPreferences mPrefs;
        mPrefs = context.getSharedPreferences(DEVICE_INALAMBRIK_UNIQUE_ID, 0);
        // The null default tells callers that no id has been saved; any stored value is trimmed,
        // so surrounding spaces passed to the setter are dropped on read.
        String deviceId = mPrefs.getString(DEVICE_INALAMBRIK_UNIQUE_ID, null);
        if (deviceId != null) {
            return deviceId.trim();
        } else
            return deviceId;
    }


    /**
     * DEVICE_ACCOUNT_NAME SharedPref
     */
    public static void setDeviceAccountName(Context context, String account_name) {

        SharedPreferences mPrefs;
        // Shares its file with the alias and logo, unlike the device id.
        mPrefs = context.getSharedPreferences(BASIC_INFO_SHARED_PREF_FILE_NAME, 0);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Log.i("DeviceInformation", "Saving Device AccountName: " + account_name);
        prefsEditor.putString(DEVICE_ACCOUNT_NAME, account_name);
        prefsEditor.commit();
    }

    /**
     * DEVICE_ACCOUNT_NAME SharedPref
     */
    public static String getDeviceAccountName(Context context) {
        // Only this getter accepts a null context, returning an empty name for it.
        if (context == null)
            return "";
        SharedPreferences mPrefs;
        mPrefs = context.getSharedPreferences(BASIC_INFO_SHARED_PREF_FILE_NAME, 0);
        String device_account_name = mPrefs.getString(DEVICE_ACCOUNT_NAME, "");
        // Guards against a null value so trim() cannot throw.
        if (device_account_name == null)
            device_account_name = "";
        return device_account_name.trim();
    }


    /**
     * DEVICE_ALIAS SharedPref
     */
    public static void setDeviceAlias(Context context, String device_alias) {

        SharedPreferences mPrefs;
        mPrefs = context.getSharedPreferences(BASIC_INFO_SHARED_PREF_FILE_NAME, 0);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Log.i("DeviceInformation", "Saving Device Alias: " + device_alias);
        prefsEditor.putString(DEVICE_ALIAS, device_alias);
        prefsEditor.commit();
    }

    /**
     * DEVICE_ALIAS SharedPref
     */
    public static String getDeviceAlias(Context context) {

        SharedPreferences mPrefs;
        mPrefs = context.getSharedPreferences(BASIC_INFO_SHARED_PREF_FILE_NAME, 0);
        String alias = mPrefs.getString(DEVICE_ALIAS, "");
        if (alias == null)
            alias = "";
        return alias.trim();
    }

    /**
     * ACCOUNT_LOGO SharedPref
     */
    public static void setAccountLogo(Context context, String logo) {

        SharedPreferences mPrefs;
        mPrefs = context.getSharedPreferences(BASIC_INFO_SHARED_PREF_FILE_NAME, 0);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Log.i("DeviceInformation", "Saving Account Logo: " + logo);
        prefsEditor.putString(ACCOUNT_LOGO, logo);
        prefsEditor.commit();
    }

    /**
     * ACCOUNT_LOGO SharedPref
     */
    public static String getAccountLogo(Context context) {

        SharedPreferences mPrefs;
        mPrefs = context.getSharedPreferences(BASIC_INFO_SHARED_PREF_FILE_NAME, 0);
        // Unlike the account name and alias getters, this one returns the logo without trimming
        // it.
        String logo = mPrefs.getString(ACCOUNT_LOGO, "");
        if (logo == null)
            logo = "";
        return logo;
    }
}
