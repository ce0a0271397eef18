package ec.com.inalambrik.localizador.services.helpers;

import VeldeTia.Android.DeviceInformation;
import VeldeTia.Android.DeviceNetworkInfo;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.provider.ReportTable;
import ec.com.inalambrik.localizador.services.dtos.EventCodeDomain;
import ec.com.inalambrik.localizador.utils.LocationUtils;

/**
 * Turns a location found by the location services into a pending report and stores it through
 * ReportTable, together with the device's battery, network and activity data at saving time.
 */
public class LocationSaveHelper {

    public static final String TAG = LocationSaveHelper.class.getSimpleName();

    /**
     * Saves the location as a report dated reportDate. An eventCode of 0 lets
     * LocalizadorInalambrikServiceHelper.getNextEventCode choose the code; any other value is
     * stored as given. Once a boot report is stored, the boot report is marked as saved.
     */
    public static void saveLocation(Context context, long reportDate, Location location, boolean isForced,
                                    boolean isBootDeviceReport, int eventCode) {
        Report report = new Report();
        report.date = reportDate;
        report.latitude = location.getLatitude();
        report.longitude = location.getLongitude();
        report.accuracy = location.getAccuracy();
        report.altitude = location.getAltitude();
        // Stored in metres per second, as the location reports it
        report.speed = location.getSpeed();
        report.bearing = location.getBearing();
        report.satellites = getSatellites(location);
        report.status = LocalizadorInalambrikServiceHelper.getReportStatusCode(
                location.getLatitude(), location.getLongitude(), location.getAccuracy());

        report.batteryLevel = new DeviceInformation(context).deviceBatteryLevel;

        DeviceNetworkInfo networkInfo = new DeviceNetworkInfo(context);
        report.networkType = networkInfo.networkType;
        report.mcc = networkInfo.mcc;
        report.mnc = networkInfo.mnc;
        report.lac = networkInfo.lac;
        report.cellId = networkInfo.cellId;

        // The activity recognized since the last report goes with this one
        report.activityRecognitionCode = PreferencesManager.getLastActivityRecognitionCode(context);
        report.sent = 0;

        if (eventCode != 0) {
            report.eventCode = eventCode;
        } else {
            report.eventCode = LocalizadorInalambrikServiceHelper.getNextEventCode(context, report,
                    isBootDeviceReport, isForced, LocationUtils.Companion.isLocationMocked(location));
        }

        Log.i(TAG, "SAVE-LOCATION: " + report.latitude + "," + report.longitude + ", ACCU=" + report.accuracy
                + ", STATUS=" + report.status + ", EVENT=" + report.eventCode + ", FORCED=" + isForced);

        String saveMessage = ReportTable.Operations.saveReport(context, report);
        if (!saveMessage.isEmpty()) {
            Log.i(TAG, "SAVE-LOCATION: Report was not saved. " + saveMessage);
            return;
        }

        // The saved code is cleared so activity recognition may store the next detected one.
        PreferencesManager.setLastActivityRecognitionCode(context, "");

        if (isBootDeviceReport) {
            Log.i(TAG, "SAVE-LOCATION:BOOT: Boot report saved in database.");
            PreferencesManager.setBootReportIsSavedInDatabase(context, true);
        }
    }

    /**
     * Saves a 0,0 coordinate with an accuracy of 100000 m and the missing-location-permission
     * event code, so the server learns why no position was reported at reportDate.
     */
    public static void saveEmptyLocation_With_MissingLocationPermissionEventCode(Context context, long reportDate,
                                                                                 boolean isForced, boolean isBootDeviceReport) {
        Location emptyLocation = new Location(LocationManager.GPS_PROVIDER);
        emptyLocation.setLatitude(0);
        emptyLocation.setLongitude(0);
        emptyLocation.setAccuracy(100000);
        emptyLocation.setSpeed(0);

        saveLocation(context, reportDate, emptyLocation, isForced, isBootDeviceReport,
                EventCodeDomain.EVENT_CODE_FOR_MISSING_LOCATION_PERMISSION);
    }

    /**
     * The GPS provider puts the number of satellites used in the fix in the extras; other
     * providers give 0.
     */
    private static short getSatellites(Location location) {
        Bundle extras = location.getExtras();
        if (extras == null) {
            return 0;
        }
        return (short) extras.getInt("satellites", 0);
    }
}
