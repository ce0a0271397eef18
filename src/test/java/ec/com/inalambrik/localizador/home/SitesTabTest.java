/*
 * Tests the sites tab and the CreateSiteActivity its button opens. openCreateSite opens home on
 * the sites tab, waits for the button, taps it, and builds the create screen from the intent home
 * started, keeping both in fields. deliverFix then feeds a GPS fix, and fill enters the form with
 * the category spinner at position 1. A good save shows a toast, finishes, reaches the server's
 * createsite list and appears in the tab; a refused save leaves the screen open and queues
 * nothing, either locally or on the server.
 */
package ec.com.inalambrik.localizador.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.createsite.CreateSiteActivity;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.provider.DatabaseProvider;
import ec.com.inalambrik.localizador.provider.ReportTable;
import standin.ServerStandIn;

/** The sites tab, the home pager's third, and the screen its button opens to create a site. */
public class SitesTabTest extends HomeTestCase {

    /**
     * Spinner position of the category that the save test expects to be sent as 2126.
     */
    private static final int MI_OFICINA = 1;

    private HomeActivity home;
    private ActivityController<CreateSiteActivity> createSite;

    @Test
    public void aSiteWithItsFixIsSavedListedAndSentToCreatesite() {
        // The screen is open before the fix arrives, so its location search receives the fix.
        CreateSiteActivity screen = openCreateSite();
        deliverFix(-2.189412, -79.889066);
        fill(screen, "C-101", "Ferretería Norte", "Av. 9 de Octubre 100");

        // Save is a menu item, clicked through the activity's shadow.
        shadowOf(screen).clickMenuItem(R.id.save);

        assertEquals(app.getString(R.string.create_site_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The upload is asynchronous, so the test waits for the server's list before reading its
        // first site.
        waitUntil("the site reaches createsite", () -> !server.sites(DEVICE_ID).isEmpty());
        ServerStandIn.Site site = server.sites(DEVICE_ID).get(0);
        assertEquals("C-101", site.code);
        assertEquals("Ferretería Norte", site.name);
        // The category sent for spinner position MI_OFICINA.
        assertEquals("2126", site.category);
        assertEquals("Av. 9 de Octubre 100", site.address);
        assertEquals(-2.189412, site.latitude, 0);
        assertEquals(-79.889066, site.longitude, 0);
        // The tab can refresh after the server send, so this polls its visible texts for the name
        // and the address.
        waitUntil("the sites tab lists it", () -> shownTexts(tabView(home, TAB_SITES))
                .containsAll(Arrays.asList("Ferretería Norte", "Av. 9 de Octubre 100")));
    }

    @Test
    public void aNameWithAnIllegalCharacterIsRefused() {
        CreateSiteActivity screen = openCreateSite();
        deliverFix(-2.189412, -79.889066);
        // The angle brackets in the name must make the save fail with this toast.
        fill(screen, "C-102", "Tienda <Norte>", "Calle 1");

        shadowOf(screen).clickMenuItem(R.id.save);

        assertEquals("El nombre del sitio contiene un caracter ilegal, por favor verifique y vuelta intentarlo.",
                ShadowToast.getTextOfLatestToast());
        assertNothingQueued(screen);
    }

    @Test
    public void aSaveWithoutALocationIsRefused() {
        CreateSiteActivity screen = openCreateSite();
        // No fix is delivered, so the first save should report that the location is still being
        // fetched.
        fill(screen, "C-103", "Tienda Sur", "Calle 2");

        shadowOf(screen).clickMenuItem(R.id.save);
        assertEquals(app.getString(R.string.still_getting_location), ShadowToast.getTextOfLatestToast());

        // leaving the screen ends the search; back on it, there is still no location
        createSite.pause().stop().restart().start().resume();
        // After the restart there is still no fix, and the save should give the location error
        // instead.
        shadowOf(screen).clickMenuItem(R.id.save);
        assertEquals(app.getString(R.string.create_site_location_error), ShadowToast.getTextOfLatestToast());
        assertNothingQueued(screen);
    }

    /** Opens the home's sites tab and, once its button shows (server time set), taps it. */
    private CreateSiteActivity openCreateSite() {
        home = openHome(TAB_SITES);
        // The tab view is looked up again on each poll until its button is shown.
        waitUntil("the create button shows", () -> isShown(tabView(home, TAB_SITES).findViewById(R.id.fab)));
        tabView(home, TAB_SITES).findViewById(R.id.fab).performClick();
        // The tap only records the started intent in home's shadow; the create screen is built
        // from that intent here.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateSiteActivity.class.getName(), started.getComponent().getClassName());
        // Kept in a field so that a test can drive this screen's lifecycle later.
        createSite = Robolectric.buildActivity(CreateSiteActivity.class, started).setup();
        idle();
        return createSite.get();
    }

    private void deliverFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(6f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // A 6 m fix stamped with the current time; idle then lets the screen handle the update.
        shadowOf(locationManager).simulateLocation(fix);
        idle();
    }

    private static void fill(CreateSiteActivity screen, String code, String name, String address) {
        ((EditText) screen.findViewById(R.id.site_code)).setText(code);
        ((EditText) screen.findViewById(R.id.site_name)).setText(name);
        ((Spinner) screen.findViewById(R.id.site_category)).setSelection(MI_OFICINA);
        ((EditText) screen.findViewById(R.id.site_address)).setText(address);
    }

    /**
     * A refused save leaves the screen open, no site row in the local report table, and no site on
     * the server.
     */
    private void assertNothingQueued(CreateSiteActivity screen) {
        assertFalse(screen.isFinishing());
        idle();
        // Sites are stored as rows of the report table, counted here through the IS_SITE_REPORT
        // condition.
        try (Cursor sites = app.getContentResolver().query(DatabaseProvider.REPORT_URI, null,
                ReportTable.Conditions.IS_SITE_REPORT, null, null)) {
            assertEquals(0, sites.getCount());
        }
        assertTrue(server.sites(DEVICE_ID).isEmpty());
    }
}
