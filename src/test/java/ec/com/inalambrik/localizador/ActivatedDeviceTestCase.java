/*
 * Before each test, registers a device under DEVICE_ID with the server field, marks it activated,
 * grants permissions and turns both location providers on. Subclasses then move time and positions
 * with fix and idle, follow the screens the app opens with startedActivity, and check what
 * DatabaseProvider stored with storedReports and storedReport.
 */
package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import VeldeTia.Android.DeviceInformation;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.provider.DatabaseProvider;

/**
 * An activated, non-lite device the server stand-in knows, holding the location and exact-alarm
 * permissions, with location services on and WorkManager's test driver in place of the
 * manifest-initialised WorkManager (AppTestCase).
 */
public abstract class ActivatedDeviceTestCase extends AppTestCase {

    protected static final String DEVICE_ID = "AND593991234567";
    protected static final double LATITUDE = -2.170998;
    protected static final double LONGITUDE = -79.922359;

    protected LocationManager locationManager;

    @Before
    public void activatedDevice() throws Exception {
        server.addDevice("991234567", DEVICE_ID);
        // The same id as registered above, so the id stored on the device matches the known one.
        DeviceInformation.setDeviceIdInSharedPreferences(app, DEVICE_ID);
        PreferencesManager.setUserActivatedService(app, true);
        DeviceStates.grantActivatedPermissions();
        locationManager = app.getSystemService(LocationManager.class);
        setLocationServices(true);
    }

    protected void setLocationServices(boolean on) {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** A minute passes, then a GPS fix reaches every listener. */
    protected void fix(double latitude, double longitude) {
        // Running the main looper for a minute also runs work the app scheduled within that
        // minute, before the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // 8 m is above 0 and within the 100 m threshold, so the fix is usable and its report gets
        // status LOCATION_TYPE_FUSED.
        location.setAccuracy(8);
        location.setTime(System.currentTimeMillis());
        // Both stamps are taken after the minute has passed, so the fix reads as current.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // Lets the callbacks posted to the main looper run before the test goes on.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the last activity the app asked for, which must be of this class. */
    protected <T extends Activity> T startedActivity(Class<T> screen) {
        // Takes the intent off the queue, so each call checks the next activity started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Every report stored on the device, sent or not. */
    protected List<Report> storedReports() {
        List<Report> reports = new ArrayList<>();
        // No selection or sort order, so every row comes back; the cursor is closed on leaving the
        // block.
        try (Cursor cursor = app.getContentResolver().query(DatabaseProvider.REPORT_URI, null, null, null, null)) {
            while (cursor.moveToNext()) {
                reports.add(Report.fromCursor(cursor));
            }
        }
        return reports;
    }

    /**
     * The first stored report with this event code, or null when none has it.
     */
    protected Report storedReport(int eventCode) {
        for (Report report : storedReports()) {
            if (report.eventCode == eventCode) {
                return report;
            }
        }
        return null;
    }
}
