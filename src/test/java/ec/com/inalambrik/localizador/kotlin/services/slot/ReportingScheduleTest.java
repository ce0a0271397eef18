/*
 * Checks how the result of the device configuration worker is stored and turned into alarms that
 * switch GPS emission on and off. That result is the report interval, the account time zone and
 * the schedule. Setup picks a fixed-offset zone where the local hour is 12 and works out today's
 * and tomorrow's day numbers in the schedule's numbering. authorise starts the authorised services
 * and waits for both alarms and the worker. fire triggers an alarm by its receiver, and at gives
 * the expected trigger times. Emission counts as running while the shadowed LocationManager holds
 * a GPS request.
 */
package ec.com.inalambrik.localizador.kotlin.services.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import ec.com.inalambrik.localizador.ActivatedDeviceTestCase;
import ec.com.inalambrik.localizador.kotlin.android.receivers.LocationStarterReceiver;
import ec.com.inalambrik.localizador.kotlin.android.receivers.LocationStopperReceiver;
import ec.com.inalambrik.localizador.kotlin.services.AuthorizationManager;
import ec.com.inalambrik.localizador.kotlin.services.datastore.DeviceDataStoreManager;
import ec.com.inalambrik.localizador.kotlin.services.location.BaseLocationEmitter;
import ec.com.inalambrik.localizador.kotlin.services.location.LocationEmitterProcessor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import standin.ServerStandIn;

/**
 * The configuration worker, run by WorkManager's test driver once the device is authorised, and
 * the slot alarms the schedule it stores sets. The account's time zone is one where it is now
 * about noon, so the slots below are open or closed whatever the hour the tests run at.
 */
public class ReportingScheduleTest extends ActivatedDeviceTestCase {

    private ServerStandIn.Configuration configuration;
    private ZoneId zone;
    private int today;
    private int tomorrow;
    private ShadowAlarmManager alarms;

    @Before
    public void accountWhereItIsNoon() {
        // Hours to add to UTC to reach noon: at 07 UTC this is 5 and at 20 UTC it is -8. Over the
        // day it ranges from -11 to 12.
        int offset = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // Etc/GMT zone names have inverted signs, so a positive offset uses the minus form. Offset
        // 5 gives Etc/GMT-5, which is UTC+5, where 07 UTC is 12:00. Offset -8 gives Etc/GMT+8.
        zone = ZoneId.of(offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset));
        // Maps ISO days, Monday 1 to Sunday 7, onto the schedule's numbering, Sunday 1 to Saturday
        // 7: Monday becomes 2, and Sunday becomes 7 % 7 + 1 = 1.
        today = ZonedDateTime.now(zone).getDayOfWeek().getValue() % 7 + 1;
        // Wraps Saturday, 7, round to Sunday, 1.
        tomorrow = today % 7 + 1;
        configuration = server.configuration(DEVICE_ID);
        configuration.accountTimezone = zone.getId();
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
    }

    @Test
    public void configurationRunStoresWhatTheServerHoldsAndRestartsEmissionWithTheNewInterval() throws Exception {
        configuration.reportInterval = 120;
        configuration.reportSchedule = schedule(slot(today, 8, 16));
        authorise();
        DeviceDataStoreManager store = KoinJavaComponent.<DeviceDataStoreManager>get(DeviceDataStoreManager.class);
        // Each read runs the suspending store call to completion on the test thread.
        assertEquals(Integer.valueOf(120), stored((scope, c) -> FlowKt.first(store.getReportInterval(), c)));
        assertEquals(zone.getId(), stored((scope, c) -> store.getAccountTimeZone(c)));
        // The schedule is stored as the same JSON string the server sent.
        assertEquals(configuration.reportSchedule, stored((scope, c) -> FlowKt.first(store.getReportSchedule(), c)));
        fire(LocationStarterReceiver.class);
        waitUntil("emission", this::emitting);
        // Keeps the first listener so a real restart can be told from an interval change alone:
        // after the restart, the old listener must be gone.
        LocationListener request = shadowOf(locationManager).getLocationUpdateListeners().get(0);

        configuration.reportInterval = 300;
        // Makes the test driver run the periodic configuration work again, which fetches the 300
        // second interval.
        WorkManagerTestInitHelper.getTestDriver(app).setPeriodDelayMet(configurationWork().getId());

        BaseLocationEmitter emitter = (BaseLocationEmitter) KoinJavaComponent.<LocationEmitterProcessor>get(LocationEmitterProcessor.class).getCurrentEmitter();
        waitUntil("emission restarted at the new interval", () -> emitter.getEmissionInterval() == 300 && emitting()
                && !shadowOf(locationManager).getLocationUpdateListeners().contains(request));
    }

    @Test
    public void slotOpenNowEndsWithItsStopAlarmAndTheNextSlotsStartAlarmStartsEmissionAgain() throws Exception {
        configuration.reportSchedule = schedule(slot(tomorrow, 9, 17), slot(today, 8, 16));
        authorise();
        // Today's 8 to 16 slot holds noon, so its stop alarm is set for 16:00 today.
        assertEquals(at(0, 16), alarmFor(LocationStopperReceiver.class).triggerAtTime);
        fire(LocationStarterReceiver.class);
        waitUntil("emission in the open slot", this::emitting);

        // Five hours on from about noon is past 16:00, when the stop alarm is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5));
        fire(LocationStopperReceiver.class);
        // The start alarm is set again only after the stop fires, so the wait checks for null
        // before reading its time.
        waitUntil("the next slot's start alarm", () -> alarmFor(LocationStarterReceiver.class) != null
                && alarmFor(LocationStarterReceiver.class).triggerAtTime == at(1, 9));
        assertFalse(emitting());
        // Tomorrow's 9 to 17 slot gives both the start and the stop time.
        assertEquals(at(1, 17), alarmFor(LocationStopperReceiver.class).triggerAtTime);

        fire(LocationStarterReceiver.class);
        waitUntil("emission in the next slot", this::emitting);
    }

    @Test
    public void scheduleWithoutASlotTodayLeavesEmissionStoppedUntilTheNextSlot() throws Exception {
        configuration.reportSchedule = schedule(slot(tomorrow, 9, 17));
        authorise();
        // With no slot today, the next start is tomorrow at 09:00 and nothing is emitting at noon.
        assertEquals(at(1, 9), alarmFor(LocationStarterReceiver.class).triggerAtTime);
        assertFalse(emitting());
    }

    /** Authorisation becomes ACTIVE: the configuration worker runs and its schedule sets the alarms. */
    private void authorise() throws Exception {
        KoinJavaComponent.<AuthorizationManager>get(AuthorizationManager.class).startAuthorizedServices();
        // Periodic work is back in ENQUEUED between runs, and two alarms mean the schedule has set
        // both a start and a stop.
        waitUntil("the configuration run and the slot's alarms", () -> alarms.getScheduledAlarms().size() == 2
                && configurationWork().getState() == WorkInfo.State.ENQUEUED);
    }

    private WorkInfo configurationWork() {
        try {
            // The unique work name is the worker's simple class name, and its first WorkInfo is
            // read. Any failure of the future fails the test.
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("DeviceConfigurationWorker").get().get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private boolean emitting() {
        return !shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty();
    }

    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are told apart by the receiver class their PendingIntent targets.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        // Null when no alarm targets that receiver yet.
        return null;
    }

    private void fire(Class<?> receiver) {
        alarms.fireAlarm(alarmFor(receiver));
        // Idling lets what the receiver starts run before the next assertion.
        idle();
    }

    /** Epoch millis of the hour in the account's zone, days from today. */
    private long at(int days, int hour) {
        // Starts from today's date in the account zone, so at(0, 16) is 16:00 today there and
        // at(1, 9) is 09:00 tomorrow. Both are epoch millis, to compare with alarm trigger times.
        return ZonedDateTime.now(zone).toLocalDate().plusDays(days).atTime(hour, 0).atZone(zone).toInstant().toEpochMilli();
    }

    private static JsonObject slot(int dayOfWeek, int startHour, int endHour) {
        JsonObject slot = new JsonObject();
        // These keys make up one slot of the schedule JSON; the minutes are always 0 here.
        slot.addProperty("DayOfWeek", dayOfWeek);
        slot.addProperty("StartHour", startHour);
        slot.addProperty("EndHour", endHour);
        slot.addProperty("StartMinute", 0);
        slot.addProperty("EndMinute", 0);
        return slot;
    }

    private static String schedule(JsonObject... slots) {
        JsonArray days = new JsonArray();
        for (JsonObject slot : slots) {
            days.add(slot);
        }
        // The schedule is a JSON array string of slots, in the order given.
        return days.toString();
    }

    private static <T> T stored(Function2<CoroutineScope, Continuation<? super T>, Object> read) throws InterruptedException {
        // From Java the lambda is a Kotlin suspend block: it gets the scope and a continuation,
        // and returns either the value or the suspension marker. runBlocking waits until the value
        // is ready.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, read);
    }
}
