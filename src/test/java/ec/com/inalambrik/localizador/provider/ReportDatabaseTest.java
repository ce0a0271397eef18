/*
 * Exercises the report table through ReportTable.Operations and reads the unsent reports through
 * getPendingReportsList. The tests check reading back a saved report, leaving the pending list
 * once sent, the list's size limit and oldest-first order, the removal of old sent reports, and
 * content notifications. Every test builds its reports with report(date), which sets only the
 * date, and all of them measure against the NOW instant.
 */
package ec.com.inalambrik.localizador.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.ContentObserver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ec.com.inalambrik.localizador.AppTestCase;
import ec.com.inalambrik.localizador.domain.Constants;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper;

/** DatabaseProvider as the report table's operations and the pending list use it. */
public class ReportDatabaseTest extends AppTestCase {

    /**
     * Taken once when the class loads, so every pending-list read in a test compares against the
     * same instant as the dates built from it.
     */
    private static final long NOW = System.currentTimeMillis();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedReportIsReadBackAndLeavesThePendingListOnceSent() {
        Report report = report(NOW - 1000);
        report.latitude = -2.170998;
        report.status = "V";

        assertEquals("", ReportTable.Operations.saveReport(context, report));
        Vector<Report> pending = LocalizadorInalambrikServiceHelper.getPendingReportsList(context, NOW);
        assertEquals(1, pending.size());
        // The test never sets report.id, so matching it here shows that saveReport filled it in.
        assertEquals(report.id, pending.get(0).id);
        assertEquals(-2.170998, pending.get(0).latitude, 0);
        assertEquals("V", pending.get(0).status);

        ReportTable.Operations.markAsSent(context, report.id);

        assertTrue(LocalizadorInalambrikServiceHelper.getPendingReportsList(context, NOW).isEmpty());
        // Counting with sent status 1 now finds the one report just marked.
        assertEquals(1, ReportTable.Operations.queryGetReportCountSentStatus(context, 1));
    }

    @Test
    public void thePendingListHoldsTheOldestReportsUpToItsLimit() {
        long first = NOW - Duration.ofHours(2).toMillis();
        // Saves the limit plus one reports, newest first, one second apart, so the list must both
        // reorder by date and drop one; with a limit of 3, say, the dates are first+3s, +2s, +1s
        // and +0s, and the list keeps first, +1s and +2s.
        for (int i = Constants.MAX_REPORTS_COUNT_TO_SEND_PER_ALARM; i >= 0; i--) {
            ReportTable.Operations.saveReport(context, report(first + i * 1000L));
        }

        Vector<Report> pending = LocalizadorInalambrikServiceHelper.getPendingReportsList(context, NOW);

        assertEquals(Constants.MAX_REPORTS_COUNT_TO_SEND_PER_ALARM, pending.size());
        assertEquals(first, pending.get(0).date);
        assertEquals(first + 1000L, pending.get(1).date);
    }

    @Test
    public void sentReportsFromBeforeYesterdayAreDeletedWhenThePendingListIsRead() {
        // Three days back puts both reports before yesterday; reading the list deletes only the
        // sent one, and the unsent one stays pending.
        long threeDaysAgo = NOW - Duration.ofDays(3).toMillis();
        Report sent = report(threeDaysAgo);
        ReportTable.Operations.saveReport(context, sent);
        ReportTable.Operations.markAsSent(context, sent.id);
        Report unsent = report(threeDaysAgo + 1000);
        ReportTable.Operations.saveReport(context, unsent);

        Vector<Report> pending = LocalizadorInalambrikServiceHelper.getPendingReportsList(context, NOW);

        assertEquals(1, pending.size());
        assertEquals(unsent.id, pending.get(0).id);
        // The sent report was removed, so the count of sent reports drops to zero.
        assertEquals(0, ReportTable.Operations.queryGetReportCountSentStatus(context, 1));
    }

    @Test
    public void savingAndMarkingSentNotifyTheReportObservers() {
        List<Boolean> changes = new ArrayList<>();
        context.getContentResolver().registerContentObserver(DatabaseProvider.REPORT_URI, true,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        changes.add(selfChange);
                    }
                });
        Report report = report(NOW);

        ReportTable.Operations.saveReport(context, report);
        ReportTable.Operations.markAsSent(context, report.id);

        // One notification each for the save and for the mark; the observer is registered with
        // notifyForDescendants true, so URIs below REPORT_URI count too.
        assertEquals(2, changes.size());
    }

    private static Report report(long date) {
        Report report = new Report();
        report.date = date;
        return report;
    }
}
