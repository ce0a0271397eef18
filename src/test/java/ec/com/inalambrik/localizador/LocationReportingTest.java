package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import VeldeTia.Android.DeviceInformation;
import ec.com.inalambrik.localizador.kotlin.android.receivers.LocationStarterReceiver;
import ec.com.inalambrik.localizador.kotlin.services.ReportSendingManager;
import ec.com.inalambrik.localizador.kotlin.services.events.EventCollector;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPanel;
import ec.com.inalambrik.localizador.provider.ReportTable;

/**
 * The report loop as the app runs it: HomeActivity authorizes an activated device, the
 * configuration worker loads the server's schedule, the slot's start alarm starts the emitter, and
 * each fix the LocationManager delivers becomes a report row sent to the server stand-in.
 */
public class LocationReportingTest extends AppTestCase {

    private static final String PHONE = "0991234567";
    /**
     * For example, "AND5930991234567". The same id is stored on the device and registered on the
     * server, so the server's reports are looked up under it.
     */
    private static final String DEVICE_ID = "AND593" + PHONE;

    private final LocationManager locationManager = app.getSystemService(LocationManager.class);
    /**
     * Starts at the current elapsed-realtime clock and grows by one minute with each delivered
     * fix.
     */
    private long fixTime = SystemClock.elapsedRealtimeNanos();

    @Test
    public void appStartsWithItsEventCollectorAndAsksANewDeviceForPermissions() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        // Nothing is activated or granted here, so the home screen sees a new device.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();

        assertNotNull(KoinJavaComponent.get(EventCollector.class));
        // The first activity started by the home screen is the permission panel.
        assertEquals(PermissionVerificationFluxPanel.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFixIsSavedSentAndMarkedSent() throws Exception {
        startEmitting();

        deliverFix(-2.170998, -79.922359);

        // Waits for exactly one report on the server.
        waitUntil("the report reaches the server", () -> server.reports(DEVICE_ID).size() == 1);
        // The server keeps the latitude as the string "-2.170998" and the status as "V".
        assertEquals("-2.170998", server.reports(DEVICE_ID).get(0).get("Latitude").getAsString());
        assertEquals("V", server.reports(DEVICE_ID).get(0).get("Status").getAsString());
        // The saved row moves to status 1 once the send is acknowledged.
        waitUntil("the report is marked sent", () -> ReportTable.Operations.queryGetReportCountSentStatus(app, 1) == 1);
        // No row is left unsent.
        assertEquals(0, ReportTable.Operations.queryGetReportCountSentStatus(app, 0));
    }

    @Test
    public void whileSendingIsPausedAFixIsOnlySaved() throws Exception {
        startEmitting();
        // The manager is taken from Koin, the same instance the app uses.
        KoinJavaComponent.<ReportSendingManager>get(ReportSendingManager.class).setPaused(true);

        deliverFix(-2.170998, -79.922359);

        // The reporting notification follows the send in the handling of each fix.
        waitUntil("the fix is handled", this::reportingNotificationShown);
        // The fix is saved as a row with status 0 and no send follows.
        assertEquals(1, ReportTable.Operations.queryGetReportCountSentStatus(app, 0));
        assertTrue(server.reports(DEVICE_ID).isEmpty());
    }

    @Test
    public void aFixTakenWhileTheServerIsUnreachableIsSentWithTheNextOne() throws Exception {
        startEmitting();
        // The first fix fails to send, so its row stays at status 0.
        server.setReachable(false);

        deliverFix(-2.170998, -79.922359);
        waitUntil("the fix is handled", this::reportingNotificationShown);
        server.setReachable(true);
        // A minute passes: a second report at the same time would be dropped as a duplicate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The elapsed time of this fix is one minute after the first, taken from fixTime.
        deliverFix(-2.171500, -79.923000);

        // Both rows reach status 1: the earlier unsent row is sent along with the new one.
        waitUntil("both reports are marked sent", () -> ReportTable.Operations.queryGetReportCountSentStatus(app, 1) == 2);
        assertEquals("-2.170998", server.reports(DEVICE_ID).get(0).get("Latitude").getAsString());
        // The server holds the reports in the order the fixes were taken.
        assertEquals("-2.171500", server.reports(DEVICE_ID).get(1).get("Latitude").getAsString());
    }

    /**
     * An activated device with location permission and services on, opened at its home screen;
     * returns once the slot's start alarm has fired and the emitter listens to the providers.
     */
    private void startEmitting() throws InterruptedException {
        DeviceInformation.setDeviceIdInSharedPreferences(app, DEVICE_ID);
        PreferencesManager.setUserActivatedService(app, true);
        server.addDevice(PHONE, DEVICE_ID);
        DeviceStates.grantActivatedPermissions();
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        // HomeActivity is opened by the intent it builds for itself. Nothing waits on the screen;
        // only the alarm it leads to matters.
        Robolectric.buildActivity(HomeActivity.class, HomeActivity.launchIntent(app)).setup();

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The worker that loads the schedule runs in the background, so the alarm only appears
        // after some idling.
        waitUntil("the start alarm is set", () -> alarms.getScheduledAlarms().stream().anyMatch(this::isStartAlarm));
        // findFirst().get() cannot fail here, because the wait above has already seen a matching
        // alarm. Firing it sends its PendingIntent.
        alarms.fireAlarm(alarms.getScheduledAlarms().stream().filter(this::isStartAlarm).findFirst().get());
        // A GPS listener shows that the emitter is listening for fixes.
        waitUntil("the emitter listens", () -> !shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    private boolean isStartAlarm(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // Alarms whose intent names no component are not start alarms and are skipped.
        return intent.getComponent() != null
                && intent.getComponent().getClassName().equals(LocationStarterReceiver.class.getName());
    }

    /** Fixes one minute apart, the static emitter's minimum interval. */
    private void deliverFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(fixTime);
        fixTime += Duration.ofMinutes(1).toNanos();
        shadowOf(locationManager).simulateLocation(fix);
    }

    private boolean reportingNotificationShown() {
        // Formatted with an empty argument and compared with startsWith, so a notification whose
        // argument is filled in after this text still matches.
        String reporting = app.getString(R.string.service_localizer_notification_reporting_static_emission, "");
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null && text.toString().startsWith(reporting)) {
                return true;
            }
        }
        return false;
    }

}
