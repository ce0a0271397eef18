/*
 * Tests the reports tab of the home screen: the list of saved reports, a report's detail, and the
 * report-now button. Before each test the account time zone is set to one where it is around noon,
 * with a 06 to 23 schedule on every day, so today's slot covers the whole run. Reports are written
 * through ReportTable and read back through the content provider. The report-now tests first wait
 * for DailySlotManager to hold a current slot; then they either feed a GPS fix to the location
 * manager shadow or, with a 00 to 06 schedule, expect the inactive-calendar toast.
 */
package ec.com.inalambrik.localizador.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.kotlin.services.slot.DailySlotManager;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.provider.DatabaseProvider;
import ec.com.inalambrik.localizador.provider.ReportTable;

/** The reports tab, the home pager's second, over reports saved through ReportTable. */
public class ReportsTabTest extends HomeTestCase {

    /**
     * One hour in milliseconds, used to place reports at fixed offsets back from now.
     */
    private static final long HOUR = 3_600_000L;
    /**
     * Days 1 to 7, Sunday through Saturday, as schedule() numbers them.
     */
    private static final int[] EVERY_DAY = {1, 2, 3, 4, 5, 6, 7};

    /**
     * Taken once per test, so the saved dates and the expected row times come from the same
     * instant.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void scheduleSixToTwentyThreeWhereItIsNoon() {
        configuration.accountTimezone = noonZone().getId();
        configuration.reportSchedule = schedule(6, 23, EVERY_DAY);
    }

    @Test
    public void listsTheReportsOnScheduleNewestFirstWithTheirStateAndThePendingCount() {
        // Reports 3, 1, 2 and 9 hours back; only the first is marked sent (1), the other three are
        // pending (0).
        save(now - 3 * HOUR, 1, -2.1, -79.9);
        save(now - HOUR, 0, -2.2, -79.8);
        save(now - 2 * HOUR, 0, -2.3, -79.7);
        save(now - 9 * HOUR, 0, -2.4, -79.6); // 03:xx in the account's zone, before the day's schedule

        View tab = tabView(openHome(TAB_REPORTS), TAB_REPORTS);
        RecyclerView list = tab.findViewById(R.id.reports_recycler_view);
        waitUntil("the reports are listed", () -> list.getChildCount() == 3);

        // Newest first: 1, 2 and then 3 hours back, formatted as the rows should show them.
        assertEquals(Arrays.asList(time(now - HOUR), time(now - 2 * HOUR), time(now - 3 * HOUR)),
                rowTexts(list, R.id.location_time));
        // The state follows the sent flag. The pending count is 2 even though three reports are
        // pending, because the report from before the schedule is not counted.
        assertEquals(Arrays.asList("Pend. de Envío", "Pend. de Envío", "Enviado"),
                rowTexts(list, R.id.report_sent_status));
        assertTrue(isShown(tab.findViewById(R.id.pending_reports_container)));
        assertEquals("Pendientes de envío: 2", ((TextView) tab.findViewById(R.id.pending_reports_textview)).getText().toString());
    }

    @Test
    public void tappingARowOpensTheDetailWithThatReportsCoordinates() {
        save(now - 2 * HOUR, 1, -2.1, -79.9);
        // This is the newest report, so it is row 0; the accuracy of 12.6 that save writes should
        // show rounded as 13 m.
        save(now - HOUR, 0, -2.170998, -79.922359);
        HomeActivity home = openHome(TAB_REPORTS);
        RecyclerView list = tabView(home, TAB_REPORTS).findViewById(R.id.reports_recycler_view);
        waitUntil("the reports are listed", () -> list.getChildCount() == 2);

        list.getChildAt(0).performClick();

        // detailText returns an empty string until the dialog and its view exist, so this polls
        // for the Latitud line.
        waitUntil("the detail shows the report", () -> detailText(home, R.id.report_detail).startsWith("Latitud"));
        assertEquals("Latitud: -2.170998\nLongitud: -79.922359\nPrecisión (Prec.): 13 m",
                detailText(home, R.id.report_detail));
        // A report with sent 0 should show as PENDIENTE in the detail.
        assertEquals("PENDIENTE", detailText(home, R.id.report_sent_status));
    }

    @Test
    public void reportNowInsideTheActiveSlotSavesTheFixAsANewReport() {
        HomeActivity home = openHome(TAB_REPORTS);
        // Waits for today's slot so the button runs against the active 06 to 23 schedule.
        waitUntilTodaysSlotIsScheduled();

        tabView(home, TAB_REPORTS).findViewById(R.id.fab_report).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-0.180653);
        fix.setLongitude(-78.467838);
        fix.setAccuracy(8f);
        // The current wall-clock and elapsed times stamp the fix with this moment.
        fix.setTime(now);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow hands the fix out as a location update; it is expected to be saved as the
        // only report.
        shadowOf(locationManager).simulateLocation(fix);

        RecyclerView list = tabView(home, TAB_REPORTS).findViewById(R.id.reports_recycler_view);
        waitUntil("the fix is listed", () -> list.getChildCount() == 1);
        // Saving the fix should also close the progress dialog the button opened.
        assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
        // Read back from the provider so the stored coordinates are checked, not only the listed
        // row.
        Report saved = savedReports().get(0);
        assertEquals(-0.180653, saved.latitude, 0);
        assertEquals(-78.467838, saved.longitude, 0);
    }

    @Test
    public void reportNowOutsideTheSlotShowsTheInactiveCalendarMessage() {
        // 00 to 06 in a zone where it is 12:xx, so today's slot exists but is not active now.
        configuration.reportSchedule = schedule(0, 6, EVERY_DAY);
        HomeActivity home = openHome(TAB_REPORTS);
        waitUntilTodaysSlotIsScheduled();

        tabView(home, TAB_REPORTS).findViewById(R.id.fab_report).performClick();
        idle();

        assertEquals("El calendario está inactivo. No se puede solicitar la ubicación", ShadowToast.getTextOfLatestToast());
        // Outside the slot the button should only show the toast, without ever opening a progress
        // dialog.
        assertNull("no progress dialog", ShadowDialog.getLatestDialog());
    }

    /** DailySlotManager takes a schedule the configuration brings (see EventCollector). */
    private static void waitUntilTodaysSlotIsScheduled() {
        DailySlotManager slots = KoinJavaComponent.get(DailySlotManager.class);
        // Polls the DailySlotManager that Koin holds until its current slot is no longer empty.
        waitUntil("a slot is scheduled", () -> !slots.getCurrentSlot().isEmpty());
    }

    private void save(long date, int sent, double latitude, double longitude) {
        Report report = new Report();
        report.date = date;
        report.sent = sent;
        report.latitude = latitude;
        report.longitude = longitude;
        report.accuracy = 12.6f;
        // Every saved report has an accuracy of 12.6, and the test requires saveReport to return
        // an empty string.
        assertEquals("", ReportTable.Operations.saveReport(app, report));
    }

    private List<Report> savedReports() {
        List<Report> reports = new ArrayList<>();
        // With no projection or selection the query returns every report row; try-with-resources
        // closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(DatabaseProvider.REPORT_URI, null, null, null, null)) {
            while (cursor.moveToNext()) {
                reports.add(Report.fromCursor(cursor));
            }
        }
        return reports;
    }

    private static String time(long date) {
        // Same pattern and default locale as the rows are expected to use, so the texts compare
        // exactly.
        return new SimpleDateFormat("dd-MMM HH:mm", Locale.getDefault()).format(new Date(date));
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each visible row must have a TextView with this id, otherwise the lookup fails.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String detailText(HomeActivity home, int id) {
        DialogFragment detail = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        // An empty result until the dialog and its view exist lets waitUntil poll this method.
        if (detail == null || detail.getView() == null) {
            return "";
        }
        return ((TextView) detail.requireView().findViewById(id)).getText().toString();
    }
}
