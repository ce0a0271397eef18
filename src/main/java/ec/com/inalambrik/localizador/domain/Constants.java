/*
 * Holds the app's shared settings as static fields: version markers, reporting intervals, location
 * timeouts, the status letters stored on a report, numeric event codes with their Spanish labels,
 * and help addresses. Most fields are final compile-time values, but the location timeouts are
 * plain statics that can be reassigned while the app runs, and the site-creation timeout is
 * computed once from the network timeout when the class is initialized.
 */
package ec.com.inalambrik.localizador.domain;

public class Constants {
    public static final double APP_VERSION = 10.04;
    public static final String APP_VERSION_STRING = "10.04";
    public static final int MAX_REPORTS_COUNT_TO_SEND_PER_ALARM = 100;
    public static final int CONFIG_PENDING_REPORTS_INTERVAL = 300;
    public static final int CONFIG_PENDING_FIRST_REPORT_INTERVAL = 10;
    public static final int CONFIG_DEFAULT_REPORTING_INTERVAL_SECONDS = 40;
    public static final int CONFIG_NO_SCHEDULE_FOUND_INTERVAL = 120;
    /**
     * Fused and GPS share the same status letter, so a status comparison cannot tell them apart;
     * Report.humanReadableLocationType labels both as a GPS position.
     */
    public static final String LOCATION_TYPE_FUSED = "V";
    public static final String LOCATION_TYPE_GPS = "V";
    public static final String LOCATION_TYPE_NETWORK = "C";
    public static final String LOCATION_TYPE_INVALID = "I";
    /**
     * Boxed sentinel far outside any real hour offset from UTC, which runs from -12 to +14.
     */
    public static final Double INVALID_TIMEZONE_HOUR_DIFFERENCE = 999.00;
    public static final String CONFIG_DEFAULT_PASSWORD = "CHANGE_ME";
    public static final String APP_HOST = "tracker.company.example";
    /**
     * Not final, so other code may change these at runtime.
     */
    public static int LOCATION_NETWORK_TIMEOUT = 30;
    public static int LOCATION_GPS_TIMEOUT = 60;
    //    Este valor siempre debe ser mayor en 30 segundos al Timeout de Red
    public static int LOCATION_CREATE_SITE_TIMEOUT = LOCATION_NETWORK_TIMEOUT + 30;
    public static int LOCATION_TIMEOUT_NOTIFICATION = 20;
    public static final int CONFIG_DEFAULT_EXPECTED_ACCURACY = 100;
    public static final int CONFIG_DEFAULT_USE_FUSED_LOCATION = 0;
    public static final String ANDROID_OS_VERSION = "ANDROID_OS_VERSION";
    public static final int ANDROID_5_AND_BELOW = 1;
    public static final int ANDROID_6_9 = 2;
    public static final int ANDROID_10 = 3;
    public static final int ANDROID_11_ABOVE = 4;
    public static final int LOCATION_REPORT_EVENT = 1;
    public static final String BUGSENSE_API_KEY = "YOUR_BUGSENSE_API_KEY";
    public static final String CHECK_CONNECTIVITY_URL = "https://clients3.google.com/generate_204";
    /**
     * HTTP status expected from the connectivity check request; any other code counts as a failed
     * check.
     */
    public static final int CHECK_CONNECTIVITY_SUCCESSFUL_CODE = 204;
    public static final String USER_IS_ACTIVE = "USER_IS_ACTIVE";
    public static final String ONLY_ASK_PERMISSION = "ONLY_ASK_PERMISSION";
    public static final int EVENT_CODE_FOR_DEVICE_ON = 12;
    public static final int EVENT_CODE_FOR_DEVICE_OFF = 14;
    /**
     * Each user event code, 70 to 75 and 79, is paired with a label.
     * Report.humanReadableLocationType returns these labels directly, except for the two customer
     * events, which build their text from the site name instead.
     */
    public static final int INIT_WORK_DAY_EVENT = 70;
    public static final String INIT_WORK_DAY = "Ingreso al Trabajo";
    public static final int INIT_LUNCH_DAY_EVENT = 71;
    public static final String INIT_LUNCH_DAY = "Inicio del Almuerzo";
    public static final int FINISH_LUNCH_DAY_EVENT = 72;
    public static final String FINISH_LUNCH_DAY = "Fin del Almuerzo";
    public static final int FINISH_WORK_DAY_EVENT = 73;
    public static final String FINISH_WORK_DAY = "Salida del Trabajo";
    public static final int INIT_CUSTOMER_EVENT = 74;
    public static final String INIT_CUSTOMER = "Llegada a Cliente";
    public static final int FINISH_CUSTOMER_EVENT = 75;
    public static final String FINISH_CUSTOMER = "Salida de Cliente";
    public static final int PERSONAL_ISSUE_EVENT = 79;
    public static final String PERSONAL_ISSUE = "Tr\u00e1mite Personal";
    /**
     * The same seven codes as comma-separated text; keep it in step with the individual event
     * constants when one is added or changed.
     */
    public static final String USER_EVENTS_CODES = "70,71,72,73,74,75,79";
    public static final String HELP_URL_TO_INACTIVE_BATTERY_OPTIMIZATION = "https://help.company.example/articles/battery-optimization";
    public static final String HELP_URL_FOR_PRIVACY_POLICY = "https://www.company.example/privacy-policy/";
    public static final String HELP_URL_FOR_HOW_TO_LOCATION_PERMISSION = "https://help.company.example/articles/location-permission";
    public static final String HELP_URL_FOR_HOW_TO_ENABLE_ALARM_PERMISSION = "https://help.company.example/articles/alarm-permission";
}
