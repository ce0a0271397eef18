/*
 * Keeps the app's small persistent settings in Android SharedPreferences, with one static getter
 * and setter per key. Nearly every method opens the private file named by PREFERENCES_FILENAME;
 * the user-activated-service pair instead opens a separate file named after its own key. Every
 * write calls commit(), which stores the change synchronously before returning. Getters return a
 * fixed default when a key is absent, and a few derive their result: last-run times fall back to
 * one day ago, two checks compare elapsed time against a threshold, the phone-verification status
 * is limited to four allowed strings, and the timezone hour difference is range-checked on write
 * and parsed on read. The only state held in memory is DEFAULT_TIMEZONE; everything else lives in
 * the preferences file.
 */
package ec.com.inalambrik.localizador;

import VeldeTia.Android.DateFunctions;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ec.com.inalambrik.localizador.domain.Constants;

import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

/**
 * Every member is static and the class is never instantiated in this code. Each key constant below
 * names an entry in the stored file, so changing a constant's string value leaves data saved under
 * the old name unreadable through these methods.
 */
@Deprecated
public class PreferencesManager
{
    /**
     * Name of the private preferences file opened by getSharedPreferences and, through it, by
     * almost every accessor here.
     */
    public final static String PREFERENCES_FILENAME = "LMC";

    public final static String tag = "PreferencesManager";

    public static final String PREFERENCE_LAST_SENT_REPORT_DATE_TIME = "LAST_SENT_REPORT_DATE_TIME";

    public static final String PREFERENCE_ACCOUNT_TYPE = "ACCOUNT_TYPE";
    /**
     * Used both as the name of a separate preferences file and as the key inside it, so its value
     * is not found through getSharedPreferences(context).
     */
    public static final String PREFERENCE_USER_ACTIVATED_SERVICE = "USER_ACTIVATED_SERVICE";

    public static final String PREFERENCE_FCM_REGISTRATION_ID = "FCM_REGISTRATION_ID";
    public static final String PREFERENCE_FCM_REGISTRATION_SENT_TO_SERVER = "FCM_REGISTRATION_SENT_TO_SERVER";
    public static final String PREFERENCE_FCM_APP_VERSION_CODE = "FCM_APP_VERSION_CODE";

    public static final String PREFERENCE_ACCOUNT_PREFERENCES = "ACCOUNT_PREFERENCES";
    public static final String PREFERENCE_REPORT_INTERVAL_SECONDS = "REPORT_INTERVAL_SECONDS";

    public static final String PREFERENCE_APP_PASSWORD = "APP_PASSWORD";
    public static final String PREFERENCE_MIN_BATTERY_LEVEL = "MIN_BATTERY";
    public static final String PREFERENCE_MAX_SPEED = "MAX_SPEED";

    public static final String PREFERENCE_REPORTING_SCHEDULE = "REPORTING_SCHEDULE";
    public static final String PREFERENCE_REGISTERED_SIM = "REGISTERED_SIM";

    public static final String PREFERENCE_INTRODUCTION = "INTRO";
    public static final String PREFERENCE_SMARTMANAGER = "SMARTMANAGER";

    public static final String PREFERENCE_OPTIMIZATION = "OPTIMIZATION";

    public static final String USER_DENIED_PHONE_STATE_PERMISSION = "USER_DENIED_PHONE_STATE_PERMISSION";
    public static final String USER_DENIED_LOCATION_PERMISSION = "USER_DENIED_LOCATION_PERMISSION";
    public static final String USER_DENIED_BACKGROUND_LOCATION_PERMISSION = "USER_DENIED_BACKGROUND_LOCATION_PERMISSION";

    /**
     * The last-location fields are stored as strings. The exception is LAST_DATE_LONG, which is
     * stored as a long, and LAST_NUMBER_SATELLITES is a string that must parse as a short when it
     * is read.
     */
    public static final String LAST_LATITUDE = "LATITUDE";
    public static final String LAST_LONGITUDE = "LONGITUDE";
    public static final String LAST_ACCURACY = "ACCURACY";
    public static final String LAST_ALTITUDE = "ALTITUDE";
    public static final String LAST_BEARING = "BEARING";
    public static final String LAST_SPEED = "SPEED";
    public static final String LAST_DATE_LONG = "DATE_LONG";
    public static final String LAST_NUMBER_SATELLITES = "SATELLITES";

    public static final String IS_ANDROID_SERVICE_RUNNING = "IS_ANDROID_SERVICE_RUNNING";
    public static final String IS_FUSED_SERVICE_RUNNING = "IS_FUSED_SERVICE_RUNNING";
    public static final String LAST_VERSION_IN_PLAY_STORE = "LAST_VERSION_IN_PLAY_STORE";
    public static final String CURRENT_INSTALLED_VERSION = "CURRENT_INSTALLED_VERSION";

    public static final String METROS_PRECISION_EVENTOS = "METROS_PRECISION_EVENTOS";
    public static final String METROS_VALIDACION_SITIO_EVENTO = "METROS_VALIDACION_SITIO_EVENTO";

    public static final String SITES_SYNC_IS_NEEDED = "SITES_SYNC_IS_NEEDED";

    public static final String LAST_DATABASE_NAME = "LAST_DATABASE_NAME";

    public static final String USER_WAS_DEACTIVATED_IN_SERVER = "USER_WAS_DEACTIVATED_IN_SERVER";

    public static final String GET_LAST_TIME_DO_WORK_EXECUTED = "GET_LAST_TIME_DO_WORK_EXECUTED";
    public static final String GET_LAST_TIME_DEVICE_CONFIGURATION_WAS_SENT_TO_SERVER = "GET_LAST_TIME_DEVICE_CONFIGURATION_WAS_SENT_TO_SERVER";
    public static final String GET_LAST_TIME_FORCE_LOCATION_EXECUTED = "GET_LAST_TIME_FORCE_LOCATION_EXECUTED";

    public static final String DEVICE_HAS_BEEN_DEACTIVATED = "DEVICE_HAS_BEEN_DEACTIVATED";

    public static final String ALERTA_PORCENTAJE_BATERIA_MINIMO = "ALERTA_PORCENTAJE_BATERIA_MINIMO";
    public static final String ALERTA_VELOCIDAD_MAXIMA = "ALERTA_VELOCIDAD_MAXIMA";

    public static final String GET_LAST_TIME_CONFIGURATION_FROM_SERVER_EXECUTED = "GET_LAST_TIME_CONFIGURATION_FROM_SERVER_EXECUTED";

    public static final String LAST_TIME_ERROR_WAS_SENT_TO_SERVER = "LAST_TIME_ERROR_WAS_SENT_TO_SERVER";

    public static final String LAST_ACTIVITY_RECOGNITION_CODE = "LAST_ACTIVITY_RECOGNITION_CODE";
    public static final String LAST_ACTIVITY_RECOGNITION_DATE = "LAST_ACTIVITY_RECOGNITION_DATE";
    public static final String ACTIVITY_RECOGNITION_MUST_RESTART = "ACTIVITY_RECOGNITION_MUST_RESTART";

    public static final String FIREBASE_USER_UID = "FIREBASE_USER_UID";
    public static final String FIREBASE_NUMBER_NEXT_TRY_DATE = "FIREBASE_NUMBER_NEXT_TRY_DATE";
    public static final String FIREBASE_NUMBER_NEXT_SIGN_IN_DATE = "FIREBASE_NUMBER_NEXT_SIGN_IN_DATE";

    public static final String FIREBASE_NUMBER_LAST_TRY_STATUS = "FIREBASE_NUMBER_LAST_TRY_STATUS";

    public static final String ACCOUNT_TIMEZONE = "ACCOUNT_TIMEZONE";
    /**
     * Computed once, when the class is first loaded, from the device's default zone. A later
     * change to the device timezone is not picked up until the process restarts, and the value is
     * only the fallback for getAccountTimezone.
     */
    private static String DEFAULT_TIMEZONE = ZoneId.systemDefault().getId();

    public static final String ACCOUNT_TIMEZONE_HOUR_DIFFERENCE = "ACCOUNT_TIMEZONE_HOUR_DIFFERENCE";

    public static final String DEVICE_HAS_BOOTED = "DEVICE_HAS_BOOTED";

    public static final String DEVICE_HAS_BOOTED_REPORT_IS_SAVED_IN_DB = "DEVICE_HAS_BOOTED_REPORT_IS_SAVED_IN_DB";

    public static final String SERVER_LAST_RECEIVED_MESSAGE = "SERVER_LAST_RECEIVED_MESSAGE";
    public static final String SERVER_LAST_RECEIVED_MESSAGE_DATETIME = "SERVER_LAST_RECEIVED_MESSAGE_DATETIME";
    public static final String SERVER_LAST_RECEIVED_MESSAGE_READ = "SERVER_LAST_RECEIVED_MESSAGE_READ";

    public static final String IS_LITE_VERSION = "IS_LITE_VERSION";

    /*
Esa bandera almacena la última vez que se establecio forzosamente en ON la pantalla.
    */
    public static final String GET_LAST_TIME_SCREEN_WAS_ON_FORCIBLY = "GET_LAST_TIME_SCREEN_WAS_ON_FORCIBLY";

    /**
     * Shared entry point to the "LMC" file with MODE_PRIVATE, so only this app can read it.
     * Callers that need to read or write several keys can take the SharedPreferences object from
     * here instead of going through many accessors.
     */
    public static SharedPreferences getSharedPreferences(Context context)
    {
        return context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes the strings "YES" or "NO" rather than a boolean, into the file opened under
     * PREFERENCE_USER_ACTIVATED_SERVICE. getUserActivatedService must read from that same file and
     * key to see the value.
     */
    public static void setUserActivatedService(Context context, boolean active)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_USER_ACTIVATED_SERVICE, Context.MODE_PRIVATE);

        if (active == true)
            sharedPreferences.edit().putString(PREFERENCE_USER_ACTIVATED_SERVICE, "YES").commit();
        else
            sharedPreferences.edit().putString(PREFERENCE_USER_ACTIVATED_SERVICE, "NO").commit();
    }

    public static boolean getUserActivatedService(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_USER_ACTIVATED_SERVICE, Context.MODE_PRIVATE);

        // An absent key yields the default "NO", so a fresh install reads as not activated. The
        // null check only matters if something else left a null under this key.
        String value = sharedPreferences.getString(PREFERENCE_USER_ACTIVATED_SERVICE, "NO");
        if (value == null)
            return false;

        // The comparison ignores case, so "yes" or "Yes" also count as activated. Any other
        // string, including "NO", gives false.
        if (value.equalsIgnoreCase("YES"))
            return true;
        else
            return false;
    }

    public static void setUserWasDeactivatedInServer(Context context, boolean active)
    {
        // A boolean flag in the main file. It reads back as false until this is first called with
        // true.
        getSharedPreferences(context).edit().putBoolean(USER_WAS_DEACTIVATED_IN_SERVER, active).commit();
    }

    public static boolean userWasDeactivatedInServer(Context context)
    {
        return getSharedPreferences(context).getBoolean(USER_WAS_DEACTIVATED_IN_SERVER, false);
    }

    public static void setDeviceHasBeenDeactivated(Context context, boolean active)
    {
        getSharedPreferences(context).edit().putBoolean(DEVICE_HAS_BEEN_DEACTIVATED, active).commit();
    }

    public static boolean getDeviceHasBeenDeactivated(Context context)
    {
        return getSharedPreferences(context).getBoolean(DEVICE_HAS_BEEN_DEACTIVATED, false);
    }

    public static void setFCMRegistrationId(Context context, String value)
    {
        // Logs only that a write happened and never the ID itself.
        Log.d("Preferences", "Setting FCMRegistrationId");
        getSharedPreferences(context).edit().putString(PREFERENCE_FCM_REGISTRATION_ID, value).commit();
    }

    public static String getFCMRegistrationId(Context context)
    {
        // Returns null when no ID has been stored, so callers must treat null as "not registered
        // yet". The log line below is written only when a value exists.
        String value = getSharedPreferences(context).getString(PREFERENCE_FCM_REGISTRATION_ID, null);

        if (value != null)
            Log.d("Preferences", "Getting FCMRegistrationId");

        return value;
    }

    public static void setFCMAppVersionCode(Context context, int versionCode)
    {
        // Kept next to the registration ID. A caller can compare the stored code with the current
        // one to decide whether to register again; 0 is returned when nothing has been stored.
        getSharedPreferences(context).edit().putInt(PREFERENCE_FCM_APP_VERSION_CODE, versionCode).commit();
    }

    public static int getFCMAppVersionCode(Context context)
    {
        return getSharedPreferences(context).getInt(PREFERENCE_FCM_APP_VERSION_CODE, 0);
    }

    public static void setFCMRegistrationSentToServer(Context context, boolean state)
    {
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_FCM_REGISTRATION_SENT_TO_SERVER, state).commit();
    }

    public static boolean getFCMRegistrationSentToServer(Context context)
    {
        // Defaults to false, so an ID counts as not sent until this flag is written as true.
        return getSharedPreferences(context).getBoolean(PREFERENCE_FCM_REGISTRATION_SENT_TO_SERVER, false);
    }

    public static void setLastSentReportDateTime(Context context, long time)
    {
        getSharedPreferences(context).edit().putLong(PREFERENCE_LAST_SENT_REPORT_DATE_TIME, time).commit();
    }

    public static long getLastSentReportDateTime(Context context)
    {
        // Returns 0L when no report time has been saved. Callers comparing against this value see
        // a time at the epoch rather than an error.
        return getSharedPreferences(context).getLong(PREFERENCE_LAST_SENT_REPORT_DATE_TIME, 0L);
    }

    public static void setAccountPreferences(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(PREFERENCE_ACCOUNT_PREFERENCES, value).commit();
    }

    public static String getAccountPreferences(Context context)
    {
        // Returns null when absent. Callers that parse this string must handle that case.
        return getSharedPreferences(context).getString(PREFERENCE_ACCOUNT_PREFERENCES, null);
    }

    public static void setReportingIntervalSeconds(Context context, int value)
    {
        getSharedPreferences(context).edit().putInt(PREFERENCE_REPORT_INTERVAL_SECONDS, value).commit();
    }

    public static int getReportingIntervalSeconds(Context context)
    {
        // Defaults to 0 when no interval is stored. A caller that divides by this value or
        // schedules with it needs to check for zero first.
        return getSharedPreferences(context).getInt(PREFERENCE_REPORT_INTERVAL_SECONDS, 0);
    }

    public static void setAppPassword(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(PREFERENCE_APP_PASSWORD, value).commit();
    }

    public static String getAppPassword(Context context)
    {
        // The password string is returned exactly as it was stored, or null when none has been
        // saved.
        return getSharedPreferences(context).getString(PREFERENCE_APP_PASSWORD, null);
    }

    public static void setMinBatteryLevel(Context context, int value)
    {
        getSharedPreferences(context).edit().putInt(PREFERENCE_MIN_BATTERY_LEVEL, value).commit();
    }

    public static int getMinBatteryLevel(Context context)
    {
        // The battery and speed limits below default to 0 when unset.
        return getSharedPreferences(context).getInt(PREFERENCE_MIN_BATTERY_LEVEL, 0);
    }

    public static void setMaxSpeed(Context context, int value)
    {
        getSharedPreferences(context).edit().putInt(PREFERENCE_MAX_SPEED, value).commit();
    }

    public static int getMaxSpeed(Context context)
    {
        return getSharedPreferences(context).getInt(PREFERENCE_MAX_SPEED, 0);
    }

    public static void setReportingSchedule(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(PREFERENCE_REPORTING_SCHEDULE, value).commit();
    }

    public static String getReportingSchedule(Context context)
    {
        // Stored and returned as an opaque string with a null default. Any format is decided by
        // the code that writes it.
        return getSharedPreferences(context).getString(PREFERENCE_REPORTING_SCHEDULE, null);
    }

    public static void setRegisteredSim(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(PREFERENCE_REGISTERED_SIM, value).commit();
    }

    public static String getRegisteredSim(Context context)
    {
        // Returns null until a SIM value has been written with setRegisteredSim.
        return getSharedPreferences(context).getString(PREFERENCE_REGISTERED_SIM, null);
    }

    public static String getIntroPreference(Context context)
    {
        // The intro and smart-manager entries are plain strings with a null default. Their setters
        // appear further down.
        return getSharedPreferences(context).getString(PREFERENCE_INTRODUCTION, null);
    }

    public static String getSmartManagerPreference(Context context)
    {
        return getSharedPreferences(context).getString(PREFERENCE_SMARTMANAGER, null);
    }

    public static String getLatitudePreference(Context context)
    {
        // The location getters return the string "0.00" when nothing is stored, so parsing them as
        // numbers gives 0.0 instead of failing on null.
        return getSharedPreferences(context).getString(LAST_LATITUDE, "0.00");
    }

    public static String getLongitudePreference(Context context)
    {
        return getSharedPreferences(context).getString(LAST_LONGITUDE, "0.00");
    }

    public static String getAccuracyPreference(Context context)
    {
        return getSharedPreferences(context).getString(LAST_ACCURACY, "0.00");
    }

    public static String getAltitudePreference(Context context)
    {
        return getSharedPreferences(context).getString(LAST_ALTITUDE, "0.00");
    }

    public static String getBearingPreference(Context context)
    {
        return getSharedPreferences(context).getString(LAST_BEARING, "0.00");
    }

    public static String getSpeedPreference(Context context)
    {
        return getSharedPreferences(context).getString(LAST_SPEED, "0.00");
    }

    public static Long getLastLocationDateLong(Context context, long defaultValue)
    {
        // The caller supplies the fallback, and the result is boxed into a Long. For example,
        // passing System.currentTimeMillis() makes a missing date look like "now".
        return getSharedPreferences(context).getLong(LAST_DATE_LONG, defaultValue);
    }

    public static short getLastNumberOfSatellites(Context context)
    {
        // Parses the stored string with Short.valueOf and unboxes the result. The default "0"
        // gives 0, while a non-numeric or out-of-range string such as "40000" throws
        // NumberFormatException to the caller.
        return Short.valueOf(getSharedPreferences(context).getString(LAST_NUMBER_SATELLITES, "0"));
    }

    public static void setUserDeniedPhoneStatePermission(Context context, boolean denied)
    {
        // The three permission-denial flags are independent booleans that default to false,
        // meaning "not denied" until recorded.
        getSharedPreferences(context).edit().putBoolean(USER_DENIED_PHONE_STATE_PERMISSION, denied).commit();
    }

    public static boolean getUserDeniedPhoneStatePermission(Context context)
    {
        return getSharedPreferences(context).getBoolean(USER_DENIED_PHONE_STATE_PERMISSION, false);
    }

    public static void setUserDeniedLocationPermission(Context context, boolean denied)
    {
        getSharedPreferences(context).edit().putBoolean(USER_DENIED_LOCATION_PERMISSION, denied).commit();
    }

    public static boolean getUserDeniedLocationPermission(Context context)
    {
        return getSharedPreferences(context).getBoolean(USER_DENIED_LOCATION_PERMISSION, false);
    }

    public static void setUserDeniedBackgroundLocationPermission(Context context, boolean denied)
    {
        getSharedPreferences(context).edit().putBoolean(USER_DENIED_BACKGROUND_LOCATION_PERMISSION, denied).commit();
    }

    public static boolean getUserDeniedBackgroundLocationPermission(Context context)
    {
        return getSharedPreferences(context).getBoolean(USER_DENIED_BACKGROUND_LOCATION_PERMISSION, false);
    }

    public static void setIntroPreference(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(PREFERENCE_INTRODUCTION, value).commit();
    }

    public static boolean getOptmizationPreference(Context context)
    {
        // Defaults to false when unset. It is paired with setOptimizationPreference under the
        // PREFERENCE_OPTIMIZATION key.
        return getSharedPreferences(context).getBoolean(PREFERENCE_OPTIMIZATION, false);
    }

    public static void setOptimizationPreference(Context context, boolean value)
    {
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_OPTIMIZATION, value).commit();
    }

    public static void setSmartManagerPreference(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(PREFERENCE_SMARTMANAGER, value).commit();
    }

    public static void setLocationLatitude(Context context, String value)
    {
        // Each location component is written with its own edit().commit(), so saving a full fix
        // takes several separate synchronous writes. A reader running between them can see a mix
        // of old and new fields.
        getSharedPreferences(context).edit().putString(LAST_LATITUDE, value).commit();
    }

    public static void setLocationLongitude(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(LAST_LONGITUDE, value).commit();
    }

    public static void setLocationAccuracy(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(LAST_ACCURACY, value).commit();
    }

    public static void setLocationAltitude(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(LAST_ALTITUDE, value).commit();
    }

    public static void setLocationBearing(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(LAST_BEARING, value).commit();
    }

    public static void setLocationSpeed(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(LAST_SPEED, value).commit();
    }

    public static void setLocationDateLong(Context context, long value)
    {
        // Pairs with getLastLocationDateLong, which reads the same key as a long.
        getSharedPreferences(context).edit().putLong(LAST_DATE_LONG, value).commit();
    }

    public static void setLocationSatellites(Context context, String value)
    {
        // The string must hold a value that Short.valueOf can parse, or getLastNumberOfSatellites
        // will throw when it reads it back.
        getSharedPreferences(context).edit().putString(LAST_NUMBER_SATELLITES, value).commit();
    }

    public static void setIsAndroidServiceRunning(Context context, boolean value)
    {
        // The running flags are persisted state written by callers, not a live query of the
        // services. They keep their last written value across process restarts.
        getSharedPreferences(context).edit().putBoolean(IS_ANDROID_SERVICE_RUNNING, value).commit();
    }

    public static void setIsFusedServiceRunning(Context context, boolean value)
    {
        getSharedPreferences(context).edit().putBoolean(IS_FUSED_SERVICE_RUNNING, value).commit();
    }

    public static boolean getIsAndroidServiceRunning(Context context)
    {
        return getSharedPreferences(context).getBoolean(IS_ANDROID_SERVICE_RUNNING, false);
    }

    public static boolean getIsFusedServiceRunning(Context context)
    {
        return getSharedPreferences(context).getBoolean(IS_FUSED_SERVICE_RUNNING, false);
    }

    public static String getLastVersionInPlayStore(Context context)
    {
        // Returns the fixed string "10.04" when nothing is stored, so any comparison made with the
        // installed version uses that literal until setLastVersionInPlayStore writes a value.
        return getSharedPreferences(context).getString(LAST_VERSION_IN_PLAY_STORE, "10.04");
    }

    public static void setLastVersionInPlayStore(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(LAST_VERSION_IN_PLAY_STORE, value).commit();
    }

    public static void setSitesSyncIsNeeded(Context context, boolean value)
    {
        getSharedPreferences(context).edit().putBoolean(SITES_SYNC_IS_NEEDED, value).commit();
    }

    public static boolean getSitesSyncIsNeeded(Context context)
    {
        return getSharedPreferences(context).getBoolean(SITES_SYNC_IS_NEEDED, false);
    }

    public static void setLastDatabaseName(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(LAST_DATABASE_NAME, value).commit();
    }

    public static String getLastDatabaseName(Context context)
    {
        // Returns an empty string rather than null when no database name has been stored. The same
        // holds for the installed-version getter below.
        return getSharedPreferences(context).getString(LAST_DATABASE_NAME, "");
    }

    public static String getCurrentInstalledVersion(Context context)
    {
        return getSharedPreferences(context).getString(CURRENT_INSTALLED_VERSION, "");
    }

    public static void setCurrentInstalledVersion(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(CURRENT_INSTALLED_VERSION, value).commit();
    }

    public static int getEventAccurcayMeters(Context context)
    {
        // Defaults to 100 when unset. The site-surrounding distance below defaults to 200.
        return getSharedPreferences(context).getInt(METROS_PRECISION_EVENTOS, 100);
    }

    public static void setEventAccurcayMeters(Context context, int value)
    {
        getSharedPreferences(context).edit().putInt(METROS_PRECISION_EVENTOS, value).commit();
    }

    public static int getSiteSurroundingMeters(Context context)
    {
        return getSharedPreferences(context).getInt(METROS_VALIDACION_SITIO_EVENTO, 200);
    }

    public static void setSiteSurroundingMeters(Context context, int value)
    {
        getSharedPreferences(context).edit().putInt(METROS_VALIDACION_SITIO_EVENTO, value).commit();
    }

    /**
     * Returns the stored time, in milliseconds, when it is positive. When nothing is stored (0),
     * it returns now minus one calendar day, so a first run looks as if it last ran a day ago
     * instead of at the epoch.
     */
    public static long getLastTimeDoWorkWasExecuted(Context context)
    {
        long lastTimeDoWorkWasExecuted = getSharedPreferences(context).getLong(GET_LAST_TIME_DO_WORK_EXECUTED, 0L);

        if (lastTimeDoWorkWasExecuted > 0)
            return lastTimeDoWorkWasExecuted;
        else
        {
            // Worked case: if the stored value is 0 and the clock reads 10:00 on one day, the
            // result is the epoch milliseconds for 10:00 on the previous day. Any negative stored
            // value takes this branch too.
            Calendar lastDay = Calendar.getInstance();
            lastDay.add(Calendar.DATE, -1);
            return lastDay.getTime().getTime();
        }
    }

    /**
     * Uses the same fallback as getLastTimeDoWorkWasExecuted: a stored positive value is returned,
     * otherwise now minus one day.
     */
    public static long getLastTimeTheDeviceConfigurationWasSentToServer(Context context)
    {
        long lastTimeDeviceConfigurationWasSent = getSharedPreferences(context).getLong(GET_LAST_TIME_DEVICE_CONFIGURATION_WAS_SENT_TO_SERVER, 0L);

        if (lastTimeDeviceConfigurationWasSent > 0)
            return lastTimeDeviceConfigurationWasSent;
        else
        {
            Calendar lastDay = Calendar.getInstance();
            lastDay.add(Calendar.DATE, -1);
            return lastDay.getTime().getTime();
        }
    }


    /**
     * Uses the same one-day-ago fallback, for the forced-location timestamp.
     */
    public static long getLastTimeForceLocationWasExecuted(Context context)
    {
        long lastTimeForceLocationWasExecuted = getSharedPreferences(context).getLong(GET_LAST_TIME_FORCE_LOCATION_EXECUTED, 0L);

        if (lastTimeForceLocationWasExecuted > 0)
            return lastTimeForceLocationWasExecuted;
        else
        {
            Calendar lastDay = Calendar.getInstance();
            lastDay.add(Calendar.DATE, -1);
            return lastDay.getTime().getTime();
        }
    }

    /**
     * The three setters below overwrite the keys read by the fallback getters above. Writing 0
     * brings back the "one day ago" behaviour.
     */
    public static void setLastTimeDoWorkWasExecuted(Context context, long value)
    {
        getSharedPreferences(context).edit().putLong(GET_LAST_TIME_DO_WORK_EXECUTED, value).commit();
    }

    public static void setLastTimeDeviceConfigurationWasSentToServer(Context context, long value)
    {
        getSharedPreferences(context).edit().putLong(GET_LAST_TIME_DEVICE_CONFIGURATION_WAS_SENT_TO_SERVER, value).commit();
    }

    public static void setLastTimeForceLocationExecuted(Context context, long value)
    {
        getSharedPreferences(context).edit().putLong(GET_LAST_TIME_FORCE_LOCATION_EXECUTED, value).commit();
    }

    public static void setMinBatteryPercentageForAlerts(Context context, int value)
    {
        // Separate from PREFERENCE_MIN_BATTERY_LEVEL: this alert threshold is stored under its own
        // key and defaults to 0.
        getSharedPreferences(context).edit().putInt(ALERTA_PORCENTAJE_BATERIA_MINIMO, value).commit();
    }

    public static int getMinBatteryPercentangeForAlerts(Context context)
    {
        return getSharedPreferences(context).getInt(ALERTA_PORCENTAJE_BATERIA_MINIMO, 0);
    }

    public static void setMaxSpeedForAlerts(Context context, int value)
    {
        // Also separate from PREFERENCE_MAX_SPEED, with its own key and a 0 default.
        getSharedPreferences(context).edit().putInt(ALERTA_VELOCIDAD_MAXIMA, value).commit();
    }

    public static int getMaxSpeedForAlerts(Context context)
    {
        return getSharedPreferences(context).getInt(ALERTA_VELOCIDAD_MAXIMA, 0);
    }

    public static void setLastTimeConfigurationFromServerExecuted(Context context, long value)
    {
        getSharedPreferences(context).edit().putLong(GET_LAST_TIME_CONFIGURATION_FROM_SERVER_EXECUTED, value).commit();
    }

    /**
     * Private, so it is read only through configurationFromServerWasSentALongTimeAgo. It returns
     * 0L when no time has been stored.
     */
    private static long getLastTimeConfigurationFromServerExecuted(Context context)
    {
        return getSharedPreferences(context).getLong(GET_LAST_TIME_CONFIGURATION_FROM_SERVER_EXECUTED, 0L);

    }

    /**
     * Converts the stored milliseconds to a Date and compares DateFunctions.datediff(date,
     * lastDate) with 15 * 60 = 900. Only a result strictly greater than 900 returns true; exactly
     * 900 returns false.
     */
    public static boolean configurationFromServerWasSentALongTimeAgo(Context context, Date date)
    {
        long lastTime = getLastTimeConfigurationFromServerExecuted(context);
        // When nothing has been stored, lastTime is 0, so lastDate is the epoch and the comparison
        // is made against that far-past moment.
        Date lastDate = new Date(lastTime);

        long minutesRange = 15 * 60;  // 15 minutos * 60 segundos.

        if (DateFunctions.datediff(date, lastDate) > minutesRange)
            return true;
        else
            return false;

    }

    /**
     * The stored time feeds errorSentToServerWasSentALongTimeAgo, which measures from it.
     */
    public static void setLastTimeErrorWasSentToServer(Context context, long value)
    {
        getSharedPreferences(context).edit().putLong(LAST_TIME_ERROR_WAS_SENT_TO_SERVER, value).commit();
    }

    private static long getLastTimeErrorWasSentToServer(Context context)
    {
        return getSharedPreferences(context).getLong(LAST_TIME_ERROR_WAS_SENT_TO_SERVER, 0L);
    }

    /*
    Esta función valida si el intervalo de error de eventos ha pasado, si el error sigue persistiendo.
     */
    public static boolean errorSentToServerWasSentALongTimeAgo(Context context, Date date)
    {
        // Follows the same steps as configurationFromServerWasSentALongTimeAgo but with a 10 * 60
        // = 600 threshold. A result of 601 returns true and 600 returns false.
        long lastTime = getLastTimeErrorWasSentToServer(context);
        Date lastDate = new Date(lastTime);

        long minutesRange = 10 * 60;  // 10 minutos * 60 segundos.

        if (DateFunctions.datediff(date, lastDate) > minutesRange)
            return true;
        else
            return false;
    }

    public static void setLastActivityRecognitionCode(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(LAST_ACTIVITY_RECOGNITION_CODE, value).commit();
    }

    public static String getLastActivityRecognitionCode(Context context)
    {
        // Returns an empty string when no activity code has been stored. The date below defaults
        // to 0L.
        return getSharedPreferences(context).getString(LAST_ACTIVITY_RECOGNITION_CODE, "");
    }

    public static void setLastActivityRecognitionDateLong(Context context, long value)
    {
        getSharedPreferences(context).edit().putLong(LAST_ACTIVITY_RECOGNITION_DATE, value).commit();
    }

    public static long getLastActivityRecognitionDateLong(Context context)
    {
        return getSharedPreferences(context).getLong(LAST_ACTIVITY_RECOGNITION_DATE, 0L);
    }

    public static void setActivityRecognitionClientMustBeRestarted(Context context, boolean value)
    {
        // A restart flag that defaults to false. It stays true until a caller writes false.
        getSharedPreferences(context).edit().putBoolean(ACTIVITY_RECOGNITION_MUST_RESTART, value).commit();
    }

    public static boolean getActivityRecognitionClientMustBeRestarted(Context context)
    {
        return getSharedPreferences(context).getBoolean(ACTIVITY_RECOGNITION_MUST_RESTART, false);
    }

    public static void setFirebaseUserUid(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(FIREBASE_USER_UID, value).commit();
    }

    public static String getFirebaseUserUid(Context context)
    {
        // Returns an empty string, not null, when no UID is stored, so callers test for emptiness.
        return getSharedPreferences(context).getString(FIREBASE_USER_UID, "");
    }

    public static void setFirebasePhoneNextTryDate(Context context, long value)
    {
        // The next-try and next-sign-in dates are stored as longs and default to 0L when unset.
        getSharedPreferences(context).edit().putLong(FIREBASE_NUMBER_NEXT_TRY_DATE, value).commit();
    }

    public static long getFirebasePhoneNextTryDate(Context context)
    {
        return getSharedPreferences(context).getLong(FIREBASE_NUMBER_NEXT_TRY_DATE, 0L);
    }

    public static void setFirebasePhoneNextSignInTryDate(Context context, long value)
    {
        getSharedPreferences(context).edit().putLong(FIREBASE_NUMBER_NEXT_SIGN_IN_DATE, value).commit();
    }

    public static long getFirebasePhoneNextSignInTryDate(Context context)
    {
        return getSharedPreferences(context).getLong(FIREBASE_NUMBER_NEXT_SIGN_IN_DATE, 0L);
    }

    /**
     * Replaces any string that is not one of the four known statuses (matched without regard to
     * case) with "STATUS_VERIFICATION_AFTER_FAILED" before saving. For example, "PENDING" is saved
     * as the failed status. A passed "status_verification_after_success" is kept with its original
     * casing, and a null argument throws on the first equalsIgnoreCase call.
     */
    public static void setFirebasePhoneNumberLastTryStatus(Context context, String statusVerification)
    {
        if (statusVerification.equalsIgnoreCase("STATUS_VERIFICATION_BEFORE_VERIFICATION") == false &&
                statusVerification.equalsIgnoreCase("STATUS_VERIFICATION_AFTER_SUCCESS") == false &&
                statusVerification.equalsIgnoreCase("STATUS_VERIFICATION_AFTER_FAILED") == false &&
                statusVerification.equalsIgnoreCase("STATUS_VERIFICATION_AFTER_RESENT") == false)
            statusVerification = "STATUS_VERIFICATION_AFTER_FAILED";

        getSharedPreferences(context).edit().putString(FIREBASE_NUMBER_LAST_TRY_STATUS, statusVerification).commit();
    }

    public static String getFirebasePhoneNumberLastTryStatus(Context context)
    {
        // The "" default matches none of the four statuses, so an absent key reads as
        // "STATUS_VERIFICATION_AFTER_FAILED". A stored value is returned with whatever casing it
        // was saved with.
        String statusVerification = getSharedPreferences(context).getString(FIREBASE_NUMBER_LAST_TRY_STATUS, "");

        if (statusVerification.equalsIgnoreCase("STATUS_VERIFICATION_BEFORE_VERIFICATION") ||
                statusVerification.equalsIgnoreCase("STATUS_VERIFICATION_AFTER_SUCCESS") ||
                statusVerification.equalsIgnoreCase("STATUS_VERIFICATION_AFTER_FAILED") ||
                statusVerification.equalsIgnoreCase("STATUS_VERIFICATION_AFTER_RESENT"))
            return statusVerification;
        else
            return "STATUS_VERIFICATION_AFTER_FAILED";
    }

    public static void setAccountTimezone(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(ACCOUNT_TIMEZONE, value).commit();
    }

    public static String getAccountTimezone(Context context)
    {
        // Falls back to the device zone ID captured in DEFAULT_TIMEZONE when no account zone has
        // been saved.
        return getSharedPreferences(context).getString(ACCOUNT_TIMEZONE, DEFAULT_TIMEZONE);
    }

    public static void setDeviceHasBooted(Context context, boolean active)
    {
        getSharedPreferences(context).edit().putBoolean(DEVICE_HAS_BOOTED, active).commit();
    }

    public static boolean getDeviceHasBooted(Context context)
    {
        // The boot flag and the boot-report flag below both default to false, and each has its own
        // key.
        return getSharedPreferences(context).getBoolean(DEVICE_HAS_BOOTED, false);
    }

    public static void setBootReportIsSavedInDatabase(Context context, boolean active)
    {
        getSharedPreferences(context).edit().putBoolean(DEVICE_HAS_BOOTED_REPORT_IS_SAVED_IN_DB, active).commit();
    }

    public static boolean getBootReportIsSavedInDatabase(Context context)
    {
        return getSharedPreferences(context).getBoolean(DEVICE_HAS_BOOTED_REPORT_IS_SAVED_IN_DB, false);
    }

    public static void setLastReceivedMessages(Context context, String value)
    {
        getSharedPreferences(context).edit().putString(SERVER_LAST_RECEIVED_MESSAGE, value).commit();
    }

    public static String getLastReceivedMessages(Context context)
    {
        // Returns "N/A" when no server message has been stored.
        return getSharedPreferences(context).getString(SERVER_LAST_RECEIVED_MESSAGE, "N/A");
    }

    public static void setLastReceivedMessagesDatetime(Context context, long value)
    {
        getSharedPreferences(context).edit().putLong(SERVER_LAST_RECEIVED_MESSAGE_DATETIME, value).commit();
    }

    public static long getLastReceivedMessagesDatetime(Context context)
    {
        return getSharedPreferences(context).getLong(SERVER_LAST_RECEIVED_MESSAGE_DATETIME, 0L);
    }

    public static void setLastReceivedMessagesAsRead(Context context, boolean value)
    {
        getSharedPreferences(context).edit().putBoolean(SERVER_LAST_RECEIVED_MESSAGE_READ, value).commit();
    }

    public static boolean getLastReceivedMessagesAsRead(Context context)
    {
        // Defaults to true, so with no stored flag the last message counts as already read.
        return getSharedPreferences(context).getBoolean(SERVER_LAST_RECEIVED_MESSAGE_READ, true);
    }

    public static void setIsLiteVersion(Context context, boolean value)
    {
        getSharedPreferences(context).edit().putBoolean(IS_LITE_VERSION, value).commit();
    }

    public static boolean getIsLiteVersion(Context context)
    {
        // Defaults to false when unset.
        return getSharedPreferences(context).getBoolean(IS_LITE_VERSION, false);
    }


    /**
     * Stores the hour difference as a string so it can be read back exactly. Math.abs unboxes
     * value, so passing null throws NullPointerException.
     */
    public static void setAccountTimezoneDifferenceInHours(Context context, Double value)
    {
        String accountTimezoneHourDifference;

        //El rango de valores será entre -12.0 a +12.0
        if (Math.abs(value) <= 12.0)
            accountTimezoneHourDifference = value.toString();
        else
            accountTimezoneHourDifference = String.valueOf(Constants.INVALID_TIMEZONE_HOUR_DIFFERENCE);

        accountTimezoneHourDifference = accountTimezoneHourDifference.trim();

        getSharedPreferences(context).edit().putString(ACCOUNT_TIMEZONE_HOUR_DIFFERENCE, accountTimezoneHourDifference).commit();
    }

    public static Double getAccountTimezoneDifferenceInHours(Context context)
    {
        try
        {
            // The default is the string form of the invalid constant, so a missing key parses back
            // to that constant.
            String timezoneHourDifference = getSharedPreferences(context).getString(ACCOUNT_TIMEZONE_HOUR_DIFFERENCE, String.valueOf(Constants.INVALID_TIMEZONE_HOUR_DIFFERENCE));
            // Double.parseDouble turns the stored text back into a number. Text that cannot be
            // parsed goes to the catch block.
            return Double.parseDouble(timezoneHourDifference);
        }
        catch (Exception ex)
        {
            // Any failure, such as a non-numeric stored string, is logged and reported as the
            // invalid constant instead of being thrown to the caller.
            Log.e("Error", ex.toString());
            return Constants.INVALID_TIMEZONE_HOUR_DIFFERENCE;
        }

    }

    public static long getLastTimeScreenWasOnForcibly(Context context)
    {
        // Returns 0L when the screen has never been turned on forcibly. Unlike the do-work and
        // force-location getters, it has no one-day-ago fallback.
        return getSharedPreferences(context).getLong(GET_LAST_TIME_SCREEN_WAS_ON_FORCIBLY, 0L);
    }

    public static void setLastTimeScreenWasOnForcibly(Context context, long value)
    {
        // Overwrites the forced-screen timestamp with a synchronous commit, like every other
        // setter here.
        getSharedPreferences(context).edit().putLong(GET_LAST_TIME_SCREEN_WAS_ON_FORCIBLY, value).commit();
    }
}
