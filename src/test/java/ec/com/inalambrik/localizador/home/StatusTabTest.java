package ec.com.inalambrik.localizador.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import org.junit.Test;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.kotlin.android.workers.DeviceConfigurationWorker;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;

/** The status tab, the home pager's first. */
public class StatusTabTest extends HomeTestCase {

    @Test
    public void showsTheDeviceIdIntervalAndScheduleTheServerSent() {
        // 150 seconds is 2.5 minutes, which the tab must show as 3.
        configuration.reportInterval = 150;
        // Hours 8 to 17 on days 2 to 6. In this numbering Monday is 2 and Friday is 6, so Saturday
        // and Sunday get no slot.
        configuration.reportSchedule = schedule(8, 17, 2, 3, 4, 5, 6);

        View tab = tabView(openHome(TAB_STATUS), TAB_STATUS);
        TextView monday = tab.findViewById(R.id.tv_schedule_monday);
        // Waiting on Monday's text makes sure the schedule has arrived before the other fields are
        // asserted.
        waitUntil("the schedule is shown", () -> "08:00 - 17:00".equals(monday.getText().toString()));

        assertTrue(shownTexts(tab).contains(DEVICE_ID));
        // the interval comes in seconds and is shown rounded up to minutes
        assertTrue(shownTexts(tab).contains("(Reporta cada 3 minutos aproximadamente)"));
        // Friday, day 6, is inside the 2 to 6 range.
        assertEquals("08:00 - 17:00", text(tab, R.id.tv_schedule_friday));
        assertEquals("No reporta", text(tab, R.id.tv_schedule_saturday));
        assertEquals("No reporta", text(tab, R.id.tv_schedule_sunday));
    }

    @Test
    public void serverTimeCardShowsUntilTheServerTimeIsSet() throws Exception {
        // An unreachable server leaves the server time unset, so the card stays up.
        server.setReachable(false);
        View card = tabView(openHome(TAB_STATUS), TAB_STATUS)
                .findViewById(R.id.include_server_time_not_yet_configured_container);
        waitUntil("the server time card shows", () -> isShown(card));

        server.setReachable(true);
        // Runs the configuration worker directly, outside WorkManager's scheduling, and blocks on
        // its result.
        ListenableWorker.Result result =
                TestListenableWorkerBuilder.from(app, DeviceConfigurationWorker.class).build().startWork().get();

        assertEquals(ListenableWorker.Result.success(), result);
        waitUntil("the server time card hides", () -> !isShown(card));
    }

    @Test
    public void connectivityCheckShowsConnectedWithTheServerUpAndNotConnectedWithItDown() {
        View tab = tabView(openHome(TAB_STATUS), TAB_STATUS);
        View check = tab.findViewById(R.id.check_connectivity_button);

        check.performClick();
        waitUntil("connected is shown", () -> shownTexts(tab).contains(app.getString(R.string.with_internet_connection)));

        // The second click must check again with the server down rather than keep the first
        // answer.
        server.setReachable(false);
        check.performClick();
        waitUntil("not connected is shown",
                () -> shownTexts(tab).contains(app.getString(R.string.without_internet_connection)));
    }

    @Test
    public void missingNotificationPermissionShowsItsCardUntilGranted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeActivity home = openHome(TAB_STATUS);
        View alarmsCard = tabView(home, TAB_STATUS).findViewById(R.id.schedule_alarm_permission_missing_warning);
        // the alarms permission is granted and checked after the notifications one
        waitUntil("the permissions are checked", () -> !isShown(alarmsCard));

        // Once the alarms card is gone, the permission checks are done and the notifications
        // card's state can be read.
        assertTrue(isShown(tabView(home, TAB_STATUS).findViewById(R.id.notification_permission_missing_warning)));

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // back on the home screen (its resume gives the pager a new adapter, so a new tab view)
        homeController.pause().resume();
        waitUntil("the notifications card hides",
                () -> !isShown(tabView(home, TAB_STATUS).findViewById(R.id.notification_permission_missing_warning)));
    }

    private static String text(View tab, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) tab.findViewById(id)).getText().toString();
    }
}
