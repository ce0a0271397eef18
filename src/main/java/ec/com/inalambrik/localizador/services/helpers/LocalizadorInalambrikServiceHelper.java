package ec.com.inalambrik.localizador.services.helpers;

import VeldeTia.Android.DateFunctions;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.location.DetectedActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.domain.Constants;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.provider.DatabaseProvider;
import ec.com.inalambrik.localizador.provider.ReportTable;
import ec.com.inalambrik.localizador.services.LocalizadorInalambrikJobIntentService;
import ec.com.inalambrik.localizador.services.dtos.EventCodeDomain;
import ec.com.inalambrik.localizador.utils.DeviceUtils;
import ec.com.inalambrik.localizador.webservicesV2.model.ReportScheduleItem;
import ec.com.inalambrik.localizador.webservicesV2.model.SetDeviceConfigurationSDResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Static helpers shared by the location services and the screens: pending reports, location
 * choice and status, event codes, the reporting schedule and the stored configuration.
 */
public class LocalizadorInalambrikServiceHelper {

    public static final String TAG = LocalizadorInalambrikServiceHelper.class.getSimpleName();

    /**
     * Speeds are stored in metres per second; the server's maximum speed is in km/h.
     */
    private static final float METRES_PER_SECOND_TO_KM_PER_HOUR = 3.6f;

    //region Reports

    /**
     * Returns the reports not yet sent, oldest first, at most
     * Constants.MAX_REPORTS_COUNT_TO_SEND_PER_ALARM of them, so they reach the server in the order
     * they happened. Before reading, sent location reports older than the day before currentTime
     * are cleaned up (ReportTable.Operations.deleteSentBeforeToday). On error the reports read so
     * far are returned.
     */
    public static Vector<Report> getPendingReportsList(Context context, long currentTime) {
        ReportTable.Operations.deleteSentBeforeToday(context, currentTime);

        Vector<Report> reports = new Vector<>();
        Cursor cur = null;
        try {
            cur = context.getContentResolver().query(
                    DatabaseProvider.REPORT_URI,
                    null,
                    ReportTable.Conditions.NOT_SENT,
                    null,
                    ReportTable.Orders.DATE_ASC + " LIMIT " + Constants.MAX_REPORTS_COUNT_TO_SEND_PER_ALARM);

            if (cur != null) {
                while (cur.moveToNext()) {
                    reports.add(Report.fromCursor(cur));
                }
            }
        } catch (Exception e) {
            setLogBugSense(TAG, "getPendingReportsList", e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return reports;
    }

    /**
     * Text of the pending reports warning, e.g. "Existen 5 reportes pendientes de envío (desde
     * 01-mar 08:00 hasta 01-mar 10:00)...". A count of 100 or more, the cap of the pending list,
     * is shown as "99+". Empty when nothing is pending.
     */
    public static String getPendingLocationReportWarningText(int pendingReports, String firstReportDateText, String lastReportDateText) {
        if (pendingReports <= 0) {
            return "";
        }

        String text;
        if (pendingReports == 1) {
            text = "Existe 1 reporte pendiente de envío (" + firstReportDateText + ").";
        } else {
            String count = pendingReports >= Constants.MAX_REPORTS_COUNT_TO_SEND_PER_ALARM ? "99+" : String.valueOf(pendingReports);
            text = "Existen " + count + " reportes pendientes de envío (desde " + firstReportDateText + " hasta " + lastReportDateText + ").";
        }
        return text + " Se enviarán automáticamente cuando el dispositivo tenga conexión a la red.";
    }

    //endregion

    //region Locations

    /**
     * Keeps the most accurate usable location among the best one so far, the new one and the
     * last known (cached) one, in that order; a later one replaces an earlier one only with a
     * strictly smaller accuracy radius, so on a tie the earlier one stays. A location is usable
     * when it exists, is not at 0,0 and reports an accuracy above 0. Returns null when none is
     * usable. The cached location can win, even over a fresh fix.
     */
    public static Location getBestLocationFromCoordinates(Location lastValidLocation, Location newLocation, Location lastKnownLocation) {
        Location bestLocation = null;

        if (isUsableLocation(lastValidLocation)) {
            bestLocation = lastValidLocation;
        }

        if (isUsableLocation(newLocation)
                && (bestLocation == null || newLocation.getAccuracy() < bestLocation.getAccuracy())) {
            bestLocation = newLocation;
        }

        if (isUsableLocation(lastKnownLocation)
                && (bestLocation == null || lastKnownLocation.getAccuracy() < bestLocation.getAccuracy())) {
            bestLocation = lastKnownLocation;
        }

        return bestLocation;
    }

    /**
     * An accuracy of 0 means none was reported, and 0,0 is the placeholder for "no position".
     */
    private static boolean isUsableLocation(Location location) {
        return location != null
                && !(location.getLatitude() == 0 && location.getLongitude() == 0)
                && location.getAccuracy() > 0;
    }

    /**
     * Status letter of a report: Constants.LOCATION_TYPE_INVALID ("I") for a 0,0 coordinate,
     * Constants.LOCATION_TYPE_FUSED ("V") within Constants.CONFIG_DEFAULT_EXPECTED_ACCURACY
     * metres (100, inclusive), and Constants.LOCATION_TYPE_NETWORK ("C") for anything less
     * accurate, which is cell-level precision.
     */
    public static String getReportStatusCode(double latitude, double longitude, float accuracy) {
        if (latitude == 0 && longitude == 0) {
            return Constants.LOCATION_TYPE_INVALID;
        }
        if (accuracy <= Constants.CONFIG_DEFAULT_EXPECTED_ACCURACY) {
            return Constants.LOCATION_TYPE_FUSED;
        }
        return Constants.LOCATION_TYPE_NETWORK;
    }

    /**
     * The event code of a location report, first match wins: boot report
     * (Constants.EVENT_CODE_FOR_DEVICE_ON), mocked location, empty (0,0) location while the
     * location service is off, forced location, speed above the account's maximum (km/h), battery
     * below the account's minimum, and otherwise 0 (none). A maximum or minimum of 0 means no
     * alert is configured.
     */
    public static int getNextEventCode(Context context, Report report, boolean isBootDeviceReport,
                                       boolean isForced, boolean isMockLocation) {
        if (isBootDeviceReport) {
            return Constants.EVENT_CODE_FOR_DEVICE_ON;
        }

        if (isMockLocation) {
            return EventCodeDomain.EVENT_CODE_FOR_MOCKED_LOCATION;
        }

        if (report.latitude == 0 && report.longitude == 0 && !DeviceUtils.Companion.isLocationEnabled(context)) {
            return EventCodeDomain.EVENT_CODE_FOR_LOCATION_SERVICE_DISABLED;
        }

        if (isForced) {
            return EventCodeDomain.EVENT_CODE_FOR_FORCED_LOCATION;
        }

        int maxSpeed = PreferencesManager.getMaxSpeedForAlerts(context);
        if (maxSpeed > 0 && report.speed * METRES_PER_SECOND_TO_KM_PER_HOUR > maxSpeed) {
            return EventCodeDomain.EVENT_CODE_FOR_MAX_SPEED_EXCEEDED;
        }

        int minBattery = PreferencesManager.getMinBatteryPercentangeForAlerts(context);
        if (minBattery > 0 && report.batteryLevel < minBattery) {
            return EventCodeDomain.EVENT_CODE_FOR_LOW_BATTERY;
        }

        return 0;
    }

    /**
     * Activity codes are DetectedActivity types stored as text; only STILL counts as still.
     */
    public static boolean activityRecognitionIsStill(String activityCode) {
        return String.valueOf(DetectedActivity.STILL).equals(activityCode.trim());
    }

    /**
     * True when a service of this app with the given class name is running in the foreground.
     */
    public static boolean fusedLocationIsRunningInForeground(Context context, String serviceClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Since Android 8 only the caller's own services are listed, which is all this needs.
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(service.service.getClassName()) && service.foreground) {
                return true;
            }
        }
        return false;
    }

    //endregion

    //region Schedule

    /**
     * The schedule used until one is loaded: every day, Sunday (1) to Saturday (7), from 01:00 to
     * 23:00, like ReportUtils.getDefaultCalendar.
     */
    public static List<ReportScheduleItem> getDefaultScheduledCalendarREST() {
        List<ReportScheduleItem> schedule = new ArrayList<>();
        for (int dayOfWeek = Calendar.SUNDAY; dayOfWeek <= Calendar.SATURDAY; dayOfWeek++) {
            ReportScheduleItem item = new ReportScheduleItem();
            item.setDayOfWeek((byte) dayOfWeek);
            item.setStartHour((byte) 1);
            item.setStartMinute((byte) 0);
            item.setEndHour((byte) 23);
            item.setEndMinute((byte) 0);
            schedule.add(item);
        }
        return schedule;
    }

    /**
     * True when the time falls in an entry for its day of the week (Sunday 1 to Saturday 7, in
     * the device's time zone), both ends included and compared to the minute. A window that ends
     * before it starts matches nothing. A null or empty schedule gives false.
     */
    public static boolean checkIfLocationReportIsOnCalendar(long currentTime, List<ReportScheduleItem> schedule) {
        if (schedule == null) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int minutesOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        for (ReportScheduleItem item : schedule) {
            if (item.getDayOfWeek() != dayOfWeek) {
                continue;
            }
            int startMinutes = item.getStartHour() * 60 + item.getStartMinute();
            int endMinutes = item.getEndHour() * 60 + item.getEndMinute();
            if (minutesOfDay >= startMinutes && minutesOfDay <= endMinutes) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first schedule start after currentTime, looking at today and the seven days after it,
     * e.g. tomorrow 01:00 for the default schedule at 23:30. When no entry starts in that time
     * (null or empty schedule) currentTime itself is returned, which the caller treats as "not in
     * the future".
     */
    public static Date getNextDayDateTimeToStartReportingREST(long currentTime, List<ReportScheduleItem> schedule) {
        long nextStart = 0;

        if (schedule != null) {
            for (int dayOffset = 0; dayOffset <= 7; dayOffset++) {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(currentTime);
                day.add(Calendar.DAY_OF_MONTH, dayOffset);
                int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);

                for (ReportScheduleItem item : schedule) {
                    if (item.getDayOfWeek() != dayOfWeek) {
                        continue;
                    }
                    Calendar start = (Calendar) day.clone();
                    start.set(Calendar.HOUR_OF_DAY, item.getStartHour());
                    start.set(Calendar.MINUTE, item.getStartMinute());
                    start.set(Calendar.SECOND, 0);
                    start.set(Calendar.MILLISECOND, 0);
                    long startTime = start.getTimeInMillis();
                    if (startTime > currentTime && (nextStart == 0 || startTime < nextStart)) {
                        nextStart = startTime;
                    }
                }
            }
        }

        if (nextStart == 0) {
            Log.i(TAG, "SCHEDULE: No next reporting start found in the schedule.");
            return new Date(currentTime);
        }
        return new Date(nextStart);
    }

    //endregion

    //region Configuration

    /**
     * Stores the values that LocalizadorInalambrikService reads back when the server cannot be
     * reached: interval, password, maximum speed, minimum battery, schedule and preferences.
     */
    public static void saveDeviceConfigurationREST(Context context, SetDeviceConfigurationSDResponse configuration) {
        PreferencesManager.setReportingIntervalSeconds(context, configuration.getReportInterval());
        PreferencesManager.setAppPassword(context, configuration.getCtaPassword());
        PreferencesManager.setMaxSpeed(context, configuration.getMaxSpeed());
        PreferencesManager.setMinBatteryLevel(context, configuration.getMinBatteryLevel());
        PreferencesManager.setReportingSchedule(context, configuration.getReportScheduleString());
        PreferencesManager.setAccountPreferences(context, configuration.getPreferences());
    }

    /**
     * Seconds from the last doWork to currentDate. With nothing stored the last time counts as
     * one day before now.
     */
    public static long getSecondsSinceDoWorkWasExecuted(Context context, Date currentDate) {
        Date lastTime = new Date(PreferencesManager.getLastTimeDoWorkWasExecuted(context));
        return DateFunctions.datediff(currentDate, lastTime);
    }

    /**
     * Seconds from the last time the device configuration was sent to the server to currentDate.
     * With nothing stored the last time counts as one day before now.
     */
    public static long getSecondsSinceLastDeviceConfigurationWasSentToServer(Context context, Date currentDate) {
        Date lastTime = new Date(PreferencesManager.getLastTimeTheDeviceConfigurationWasSentToServer(context));
        return DateFunctions.datediff(currentDate, lastTime);
    }

    //endregion

    //region Start and logging

    /**
     * Asks LocalizadorInalambrikJobIntentService to start the location service, from the
     * application's context.
     */
    public static void startLocalizadorInalambrikService() {
        Context context = LocalizadorInalambrikApp.getInstance();
        Intent intent = new Intent(context, LocalizadorInalambrikJobIntentService.class);
        intent.setAction(LocalizadorInalambrikJobIntentService.ACTION_START_LOCATION_SERVICE);
        LocalizadorInalambrikJobIntentService.enqueueWork(context, intent);
    }

    /**
     * Opens the other application when it is installed; otherwise opens its page in the store
     * app, or in the browser when no store app is installed.
     */
    public static void startActivityInOtherApplication(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            return;
        }

        Log.i(TAG, "Application " + packageName + " is not installed. Opening its store page...");
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Logs the error with where it happened and records it in Crashlytics.
     */
    public static void setLogBugSense(String tag, String methodName, Exception exception) {
        String message = tag + "." + methodName + ": " + exception;
        Log.e(tag, message);
        FirebaseCrashlytics.getInstance().log(message);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    //endregion
}
