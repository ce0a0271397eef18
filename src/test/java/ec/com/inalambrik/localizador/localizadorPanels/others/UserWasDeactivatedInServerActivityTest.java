/*
 * Drives the screen that a device deactivated in the server is sent to. One test restores the app
 * after a confirm dialog, the other has the screen leave on its own once the flag is cleared. The
 * report table is read through the app's content provider to show that the restore empties it.
 * Each test checks that the screen finishes and starts HomeActivity.
 */
package ec.com.inalambrik.localizador.localizadorPanels.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static ec.com.inalambrik.localizador.DeviceStates.activate;
import static ec.com.inalambrik.localizador.DeviceStates.screenOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ec.com.inalambrik.localizador.AppTestCase;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.provider.DatabaseProvider;
import ec.com.inalambrik.localizador.provider.ReportTable;

/** The screen HomeActivity shows to a device deactivated in the server. */
public class UserWasDeactivatedInServerActivityTest extends AppTestCase {


    private int reportCount() {
        // Counts every report row; try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(DatabaseProvider.REPORT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void restoreEmptiesTheReportsAndClearsActivationThenGoesHome() throws Exception {
        activate();
        PreferencesManager.setUserWasDeactivatedInServer(app, true);
        ContentValues report = new ContentValues();
        // Only UUID and DATE are filled in.
        report.put(ReportTable.Columns.UUID, "r-1");
        report.put(ReportTable.Columns.DATE, 1L);
        app.getContentResolver().insert(DatabaseProvider.REPORT_URI, report);
        // One row is in place before the restore, so the emptying can be seen.
        assertEquals(1, reportCount());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The screen is built from the intent the home started, the way a user would reach it.
        Intent route = shadowOf(home).getNextStartedActivity();
        assertEquals(UserWasDeactivatedInServerActivity.class.getName(), screenOf(route));
        UserWasDeactivatedInServerActivity screen =
                Robolectric.buildActivity(UserWasDeactivatedInServerActivity.class, route).setup().get();

        screen.findViewById(R.id.restore_app_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The restore ends by finishing the screen, so the checks wait for that.
        waitUntil("the screen closes", screen::isFinishing);

        assertEquals(0, reportCount());
        assertFalse(PreferencesManager.getUserActivatedService(app));
        assertFalse(PreferencesManager.userWasDeactivatedInServer(app));
        // The home is then started again.
        assertEquals(HomeActivity.class.getName(), screenOf(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void screenGoesHomeOnceTheDeviceIsNoLongerDeactivated() {
        PreferencesManager.setUserWasDeactivatedInServer(app, true);
        ActivityController<UserWasDeactivatedInServerActivity> screen =
                Robolectric.buildActivity(UserWasDeactivatedInServerActivity.class).setup();
        assertFalse(screen.get().isFinishing());

        PreferencesManager.setUserWasDeactivatedInServer(app, false);
        // The screen checks the flag again on resume.
        screen.pause().resume();

        assertTrue(screen.get().isFinishing());
        assertEquals(HomeActivity.class.getName(), screenOf(shadowOf(screen.get()).getNextStartedActivity()));
    }
}
