/*
 * Sends system broadcasts to an activated device and checks the reports they store and the
 * preference flags they change. The boot and airplane tests first authorise the device, which
 * schedules a slot's start and stop alarms. They then start location emission by sending
 * LocationStarterReceiver its broadcast directly, and feed fixes in with fix. Stored reports are
 * read back by event code with storedReport, or all together with storedReports.
 */
package ec.com.inalambrik.localizador.kotlin.android.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;

import java.time.Duration;

import ec.com.inalambrik.localizador.ActivatedDeviceTestCase;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.domain.Constants;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.kotlin.services.AuthorizationManager;

/** The receivers through which the app reacts to the system: shutdown, boot and airplane mode. */
public class SystemReceiversTest extends ActivatedDeviceTestCase {

    @Test
    public void shutdownSavesACode14Report() {
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        idle();

        // The shutdown report is saved with status "I".
        assertEquals("I", storedReport(14).status);
    }

    @Test
    public void bootStartsTheAuthorisedServicesAndTheFirstReportCarriesTheDeviceOnCode() throws Exception {
        // The flag starts set so the test can see the boot broadcast clear it.
        PreferencesManager.setBootReportIsSavedInDatabase(app, true);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        assertTrue(PreferencesManager.getDeviceHasBooted(app));
        assertFalse(PreferencesManager.getBootReportIsSavedInDatabase(app));
        waitUntil("the anchor service started", this::anchorServiceStarted);

        // The slot's start alarm, then two fixes: only the first report is the device-on report.
        startEmission();
        fix(LATITUDE, LONGITUDE);
        // A second fix about 110 m further north, at 0.001 degrees of latitude, makes an ordinary
        // report with event code 0.
        fix(LATITUDE + 0.001, LONGITUDE);
        waitUntil("both fixes stored", () -> storedReports().size() == 2);
        assertEquals(Constants.EVENT_CODE_FOR_DEVICE_ON, storedReports().get(0).eventCode);
        assertEquals(0, storedReports().get(1).eventCode);
        // The booted flag is used up once the device-on report is stored, so later reports are not
        // marked with that code.
        assertFalse(PreferencesManager.getDeviceHasBooted(app));
    }

    @Test
    public void airplaneModeSwitchedOnSavesACode91ReportAtTheLastFix() throws Exception {
        startEmission();
        fix(LATITUDE, LONGITUDE);
        waitUntil("the fix reported", () -> !storedReports().isEmpty());

        switchAirplaneMode(true);
        switchAirplaneMode(false);

        Report airplane = storedReport(91);
        assertEquals(LATITUDE, airplane.latitude, 0);
        assertEquals(LONGITUDE, airplane.longitude, 0);
        // One report comes from the fix and one from airplane mode; switching airplane mode off
        // stores nothing of its own.
        assertEquals(2, storedReports().size());
    }

    @Test
    public void airplaneModeSwitchedOnBeforeAnyFixSavesACode91ReportWithoutCoordinates() throws Exception {
        authorise();

        switchAirplaneMode(true);

        Report airplane = storedReport(91);
        // With no fix yet, the airplane report carries 0, 0.
        assertEquals(0, airplane.latitude, 0);
        assertEquals(0, airplane.longitude, 0);
    }

    /** Authorisation becomes ACTIVE: the configuration's schedule sets the slot's alarms. */
    private void authorise() throws InterruptedException {
        KoinJavaComponent.<AuthorizationManager>get(AuthorizationManager.class).startAuthorizedServices();
        // The two alarms are the slot's start and stop.
        waitUntil("the slot's alarms", () -> shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size() == 2);
    }

    private void startEmission() throws InterruptedException {
        authorise();
        // Sends the starter's broadcast directly instead of firing its alarm.
        app.sendBroadcast(new Intent(app, LocationStarterReceiver.class));
        waitUntil("emission", () -> !shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /** A few seconds later, the user switches airplane mode. */
    private void switchAirplaneMode(boolean on) {
        // Advances the main looper's clock five seconds so the switch comes after the last fix in
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // "state" is the boolean extra that tells on from off on this broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on));
        idle();
    }
}
