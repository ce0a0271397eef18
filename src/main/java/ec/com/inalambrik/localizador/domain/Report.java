/*
 * Models one stored location or event report: the fields hold position, cell, battery and site
 * data with defaults, and fromCursor fills them from a database row. Display helpers turn the
 * event code, status letter, bearing, accuracy and timestamp into Spanish text. Classification
 * helpers group event codes into user events and device power events. showInListForUser combines
 * those checks with a schedule test to decide which reports a user sees.
 */
package ec.com.inalambrik.localizador.domain;

import android.database.Cursor;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.kotlin.dtos.DailySchedule;
import ec.com.inalambrik.localizador.kotlin.utils.ReportUtils;
import ec.com.inalambrik.localizador.provider.ReportTable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.joda.time.LocalDateTime;

public class Report {
    private final String TAG = this.getClass().getName();
    /**
     * Database row id, set only by fromCursor; it stays 0 for reports built in code and is
     * separate from the UUID string below.
     */
    private long _id = 0;
    /**
     * A new random UUID is generated for every instance; fromCursor overwrites it with the stored
     * one.
     */
    public String id = UUID.randomUUID().toString();
    public double latitude = 0;
    public double longitude = 0;
    public float accuracy = 0;
    public double altitude = 0;
    public float speed = 0;
    public float bearing = 0;
    public short satellites = 0;
    /**
     * Epoch milliseconds, defaulting to the current local time at construction via Joda
     * LocalDateTime converted in the default zone.
     */
    public long date = new LocalDateTime().toDateTime().getMillis();
    public String status = "";
    public int eventCode = 0;
    public int siteId = 0;
    public String siteCode = "";
    public String siteName = "";
    public String siteCategoryCode = "";
    public String siteAddress = "";
    public String networkType = "";
    public int mcc = 0;
    public int mnc = 0;
    public int lac = 0;
    public int cellId = 0;
    public int batteryLevel = 0;
    public int sent = 0;
    public String activityRecognitionCode = "";

    /**
     * The cursor must already sit on a row. Columns are looked up by name, and a missing column
     * gives index -1. Text columns holding NULL replace the empty-string defaults with null.
     */
    public static Report fromCursor(Cursor cursor) {
        Report report = new Report();
        report._id = cursor.getLong(cursor.getColumnIndex(ReportTable.Columns.ID));
        report.id = cursor.getString(cursor.getColumnIndex(ReportTable.Columns.UUID));
        report.latitude = cursor.getDouble(cursor.getColumnIndex(ReportTable.Columns.LATITUDE));
        report.longitude = cursor.getDouble(cursor.getColumnIndex(ReportTable.Columns.LONGITUDE));
        report.accuracy = cursor.getFloat(cursor.getColumnIndex(ReportTable.Columns.ACCURACY));
        report.altitude = cursor.getDouble(cursor.getColumnIndex(ReportTable.Columns.ALTITUDE));
        report.speed = cursor.getFloat(cursor.getColumnIndex(ReportTable.Columns.SPEED));
        report.bearing = cursor.getFloat(cursor.getColumnIndex(ReportTable.Columns.BEARING));
        report.satellites = cursor.getShort(cursor.getColumnIndex(ReportTable.Columns.SATELLITES));
        report.date = cursor.getLong(cursor.getColumnIndex(ReportTable.Columns.DATE));
        report.status = cursor.getString(cursor.getColumnIndex(ReportTable.Columns.STATUS));
        report.eventCode = cursor.getInt(cursor.getColumnIndex(ReportTable.Columns.EVENT_CODE));
        report.siteId = cursor.getInt(cursor.getColumnIndex(ReportTable.Columns.SITE_ID));
        report.siteCode = cursor.getString(cursor.getColumnIndex(ReportTable.Columns.SITE_CODE));
        report.siteName = cursor.getString(cursor.getColumnIndex(ReportTable.Columns.SITE_NAME));
        report.siteCategoryCode = cursor.getString(cursor.getColumnIndex(ReportTable.Columns.SITE_CATEGORY));
        report.siteAddress = cursor.getString(cursor.getColumnIndex(ReportTable.Columns.SITE_ADDRESS));
        report.networkType = cursor.getString(cursor.getColumnIndex(ReportTable.Columns.NETWORK_TYPE));
        report.mcc = cursor.getInt(cursor.getColumnIndex(ReportTable.Columns.MCC));
        report.mnc = cursor.getInt(cursor.getColumnIndex(ReportTable.Columns.MNC));
        report.lac = cursor.getInt(cursor.getColumnIndex(ReportTable.Columns.LAC));
        report.cellId = cursor.getInt(cursor.getColumnIndex(ReportTable.Columns.CELL_ID));
        report.batteryLevel = cursor.getInt(cursor.getColumnIndex(ReportTable.Columns.BATTERY_LEVEL));
        report.sent = cursor.getInt(cursor.getColumnIndex(ReportTable.Columns.SENT));
        report.activityRecognitionCode = cursor.getString(cursor.getColumnIndex(ReportTable.Columns.ACTIVITY_RECOGNITION_CODE));
        return report;
    }

    /**
     * Math.toIntExact throws when _id is outside int range, for example 3000000000. That case is
     * recorded and logged and returns 0, so callers see the same 0 as an unsaved report.
     */
    public int getInternalIdAsInt() {
    	try {
    		return Math.toIntExact(_id);
    	} catch (Exception e) {
    		FirebaseCrashlytics.getInstance().recordException(e);
    		Log.e(TAG, e.toString());
    		return 0;
	    }
    }
    
    public boolean isSite() {
        return this.eventCode == 5000;
    }

    public String humanReadableSiteName() {
        return this.siteName;
    }
    
    public String humanReadableSiteAddress() {
        return this.siteAddress;
    }

    public Date dateAsObject() {
        return new Date(this.date);
    }

    /**
     * The coordinates checked are the parameters, not this report's fields. User event codes win
     * over the coordinates, so a lunch event at 0,0 still gets its label. For code 74 and siteName
     * "Bodega" the result is "Llegada a Bodega". Otherwise a "V" status reads as GPS, "C" as cell,
     * and anything else, including the empty default, as invalid.
     */
    public String humanReadableLocationType(String siteName, double latitude, double longitude) {
        if (Constants.INIT_WORK_DAY_EVENT == this.eventCode
                || Constants.INIT_LUNCH_DAY_EVENT == this.eventCode
                || Constants.FINISH_LUNCH_DAY_EVENT == this.eventCode
                || Constants.FINISH_WORK_DAY_EVENT == this.eventCode
                || Constants.INIT_CUSTOMER_EVENT == this.eventCode
                || Constants.FINISH_CUSTOMER_EVENT == this.eventCode
                || Constants.PERSONAL_ISSUE_EVENT == this.eventCode) {
            switch (this.eventCode) {
                case Constants.INIT_WORK_DAY_EVENT:
                    return Constants.INIT_WORK_DAY;
                case Constants.FINISH_WORK_DAY_EVENT:
                    return Constants.FINISH_WORK_DAY;
                case Constants.INIT_LUNCH_DAY_EVENT:
                    return Constants.INIT_LUNCH_DAY;
                case Constants.FINISH_LUNCH_DAY_EVENT:
                    return Constants.FINISH_LUNCH_DAY;
                case Constants.INIT_CUSTOMER_EVENT:
                    return "Llegada a " + siteName;
                case Constants.FINISH_CUSTOMER_EVENT:
                    return "Salida de " + siteName;
                case Constants.PERSONAL_ISSUE_EVENT:
                    return Constants.PERSONAL_ISSUE;
                default:
                    return "Posici\u00f3n Inv\u00e1lida";
            }
        } else if (latitude == 0 && longitude == 0) {
            return "Posici\u00f3n Inv\u00e1lida";
        } else if (status.equalsIgnoreCase(Constants.LOCATION_TYPE_FUSED))
            return "Posici\u00f3n de GPS";
        else if (status.equalsIgnoreCase(Constants.LOCATION_TYPE_NETWORK)) {
            return "Posici\u00f3n de Celda";
        } else {
            return "Posici\u00f3n Inv\u00e1lida";
        }
    }

    /**
     * Bearing picks a quadrant: 0 up to 90 is NE, 90 up to 180 is SE, 180 up to 270 is SO, and
     * negatives or 270 and above fall to NO. Accuracy 12.4, speed 30.2 and bearing 135.6 give
     * "Prec.: 12 mts. 30 Km/h. 136 SE."
     */
    public String humanReadableSatellitesAndAccuracy() {
        String gradeNorthAndLetter = "";
        if (this.bearing >= 0 && this.bearing < 90) {
            gradeNorthAndLetter = " NE.";
        } else if (this.bearing >= 90 && this.bearing < 180) {
            gradeNorthAndLetter = " SE.";
        } else if (this.bearing >= 180 && this.bearing < 270) {
            gradeNorthAndLetter = " SO.";
        } else {
            gradeNorthAndLetter = " NO.";
        }

        return "Prec.: " + new DecimalFormat("####").format(this.accuracy) + " mts. "
                + Math.round(this.speed) + " Km/h. " + Math.round(this.bearing) + gradeNorthAndLetter;
    }

    /**
     * A new formatter is built on each call, using the default locale for the month name and the
     * default time zone. The result has day, short month and 24-hour time, with no year.
     */
    public String humanReadableTime() {
        long timestamp = this.date;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM HH:mm", Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

    /**
     * Same seven codes as the first test in humanReadableLocationType; change both together.
     */
    public boolean isAnEventReport() {
        return this.eventCode == Constants.INIT_WORK_DAY_EVENT
                || this.eventCode == Constants.FINISH_WORK_DAY_EVENT
                || this.eventCode == Constants.INIT_LUNCH_DAY_EVENT
                || this.eventCode == Constants.FINISH_LUNCH_DAY_EVENT
                || this.eventCode == Constants.INIT_CUSTOMER_EVENT
                || this.eventCode == Constants.FINISH_CUSTOMER_EVENT
                || this.eventCode == Constants.PERSONAL_ISSUE_EVENT;
    }

    public boolean isAnDeviceOnOrOffReport() {
        return this.eventCode == Constants.EVENT_CODE_FOR_DEVICE_ON ||
                this.eventCode == Constants.EVENT_CODE_FOR_DEVICE_OFF;
    }

    public boolean isAnDeviceOnReport() {
        return this.eventCode == Constants.EVENT_CODE_FOR_DEVICE_ON;
    }

    public boolean isAnDeviceOffReport() {
        return this.eventCode == Constants.EVENT_CODE_FOR_DEVICE_OFF;
    }


    /**
     * User event and site reports are always shown, even when schedules is null. With null
     * schedules every other report is hidden; otherwise ReportUtils decides from the report time,
     * the schedules and the zone.
     */
    public boolean showInListForUser(List<DailySchedule> schedules, ZoneId zoneId) {
        if (isAnEventReport())
            return true;
        if (isSite())
            return true;

        if (schedules == null)
            return false;

        Date reportDate = new Date(date);
        return ReportUtils.Companion.isOnSchedule(reportDate, schedules, zoneId);
    }
}
