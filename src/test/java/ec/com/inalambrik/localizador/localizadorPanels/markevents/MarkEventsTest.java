package ec.com.inalambrik.localizador.localizadorPanels.markevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ec.com.inalambrik.localizador.ActivatedDeviceTestCase;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.kotlin.android.receivers.LocationStarterReceiver;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import standin.ServerStandIn;

/** The home menu's "mark event" and "visit customer", as a user goes through them. */
public class MarkEventsTest extends ActivatedDeviceTestCase {

    @Test
    public void startOfWorkdayIsSentToTheServerAndItsCardShowsTheMarkedTime() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        NotificationActivity events = openFromMenu(home, R.id.action_mark_event);
        // Starts a search for a fix for the start of the workday; the next fix ends it.
        events.mBinding.initWorkday.performClick();
        fix(LATITUDE, LONGITUDE);
        // The fix opens the confirmation screen, whose button marks the event.
        startedActivity(NotificationConfirmationActivity.class)
                .findViewById(R.id.confirm_normal_event_button).performClick();
        // Emission is started and a further fix given before the test waits for the report on the
        // server.
        startEmissionWhenTheSlotAlarmFires();
        fix(LATITUDE, LONGITUDE);

        // The server receives the start of the workday as code 70.
        waitUntil("code 70 on the server", () -> sentEventCodes().contains("70"));
        NotificationActivity reopened = openFromMenu(home, R.id.action_mark_event);
        // The reopened card shows when the event was marked and that it was sent, and its button
        // can no longer be pressed.
        assertTrue(reopened.mBinding.initWorkdayMarkedTime.getText().toString().startsWith("Marcado: "));
        assertTrue(reopened.mBinding.initWorkdayMarkedTime.getText().toString().endsWith("(Enviado)"));
        assertFalse(reopened.mBinding.initWorkday.isClickable());
    }

    @Test
    public void aSearchLeftForAnotherAppGoesOnWhenTheUserComesBack() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_mark_event);
        ActivityController<NotificationActivity> events =
                Robolectric.buildActivity(NotificationActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Starts the search, then takes the screen through the full leave-and-return lifecycle
        // before any fix arrives.
        events.get().mBinding.initWorkday.performClick();

        events.pause().stop().restart().start().resume();
        fix(LATITUDE, LONGITUDE);

        // The confirmation screen opening shows the search went on after the restart.
        startedActivity(NotificationConfirmationActivity.class);
    }

    @Test
    public void customerVisitListsTheSyncedSitesNearTheFixAndMarksTheChosenOne() throws Exception {
        // About 55 m north of the fix, since 0.0005 degrees of latitude at roughly 111 km a degree
        // is about 55 m.
        ServerStandIn.Site near = server.addSite(DEVICE_ID, "C-1", "Ferretería Norte", LATITUDE + 0.0005, LONGITUDE);
        // About 5.5 km away, outside the nearby list.
        server.addSite(DEVICE_ID, "C-2", "Bodega Sur", LATITUDE + 0.05, LONGITUDE);
        ServerStandIn.Site deleted = server.addSite(DEVICE_ID, "C-3", "Local Cerrado", LATITUDE, LONGITUDE + 0.0003);
        // Stores all three sites locally before one of them is removed from the server.
        GetSitesFromServer.getSitesFromServer(app); // an earlier sync
        server.removeSite(DEVICE_ID, deleted.id);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        openFromMenu(home, R.id.action_visit_customer);
        fix(LATITUDE, LONGITUDE);
        NotificationConfirmationActivity sites = startedActivity(NotificationConfirmationActivity.class);
        RecyclerView list = sites.findViewById(R.id.site_selection_recycler_view);
        // From the local store: the near site and the since-deleted one, both within tens of
        // metres of the fix.
        waitUntil("the stored sites near the fix", () -> list.getAdapter().getItemCount() == 2);
        shadowOf(sites).clickMenuItem(R.id.action_refresh);
        // After the refresh the deleted site is gone, leaving one.
        waitUntil("the synced sites near the fix", () -> list.getAdapter().getItemCount() == 1);

        // The RecyclerView creates view holders only once it has been measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Ferretería Norte", ((TextView) row.itemView.findViewById(R.id.site_name)).getText().toString());
        row.itemView.findViewById(R.id.action_customer_init).performClick();
        // The visit is stored as code 74 and carries the chosen site.
        Report visit = storedReport(74);
        assertEquals(near.id, visit.siteId);
        assertEquals("Ferretería Norte", visit.siteName);
    }

    @Test
    public void withLocationServicesOffTheScreenSaysSoAndMarksNothing() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Location services are turned off after the home is up.
        setLocationServices(false);

        NotificationActivity events = openFromMenu(home, R.id.action_mark_event);
        events.mBinding.initWorkday.performClick();
        idle();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Para registrar el evento debe tener activado los servicios de localización."));
        // No confirmation screen starts and no workday report is stored.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(storedReport(70));
    }

    private NotificationActivity openFromMenu(HomeActivity home, int item) {
        shadowOf(home).clickMenuItem(item);
        // startedActivity takes the screen that the menu click opened.
        return startedActivity(NotificationActivity.class);
    }

    /** The schedule the configuration brings sets the slot's alarms; the start alarm fires. */
    private void startEmissionWhenTheSlotAlarmFires() throws InterruptedException {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Two alarms mean the configuration's schedule has set the slot's start and stop.
        waitUntil("the slot's alarms", () -> alarms.getScheduledAlarms().size() == 2);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()
                    .equals(LocationStarterReceiver.class.getName())) {
                // Only the start alarm fires; the stop alarm is left alone.
                alarms.fireAlarm(alarm);
            }
        }
        // "gps" is the GPS provider's name.
        waitUntil("location emission", () -> !shadowOf(locationManager).getLocationRequests("gps").isEmpty());
    }

    private List<String> sentEventCodes() {
        List<String> codes = new ArrayList<>();
        for (JsonObject report : server.reports(DEVICE_ID)) {
            // Server reports hold the code under EventCode. It is read as a string so it can be
            // compared with "70".
            codes.add(report.get("EventCode").getAsString());
        }
        return codes;
    }
}
