/*
 * Launches HomeActivity under Robolectric for devices in different states, set through
 * DeviceStates and PreferencesManager. It reads where each state is routed from the next intent
 * the activity starts. The tests show missing Play Services checked before server deactivation,
 * and deactivation winning over activation. Only a device that is activated and has its
 * permissions stays on the home, where the tabs and toolbar actions are checked, and the lite
 * version trims both. The Play Services test also builds the screen it is routed to and follows it
 * until it closes.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static ec.com.inalambrik.localizador.DeviceStates.activate;
import static ec.com.inalambrik.localizador.DeviceStates.grantActivatedPermissions;
import static ec.com.inalambrik.localizador.DeviceStates.grantAllPermissions;
import static ec.com.inalambrik.localizador.DeviceStates.screenOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import VeldeTia.Android.DeviceInformation;
import ec.com.inalambrik.localizador.AppTestCase;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.others.UserWasDeactivatedInServerActivity;
import ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPanel;
import ec.com.inalambrik.localizador.permissions.PermissionVerificationOnceActivatedPanel;
import ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.InalambrikPhoneVerificationPanelV2;
import ec.com.inalambrik.localizador.welcomePanels.playServices.GooglePlayServicesActivity;

/** HomeActivity as the launcher: where verifyDeviceStatus sends each device state, and the home itself. */
public class HomeActivityTest extends AppTestCase {



    private HomeActivity launchHome() {
        // setup takes the activity through create, start and resume.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs whatever was posted to the main looper during launch, so a routing start has
        // happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private String routeFromHome() {
        // screenOf turns the home's next started intent into the name of the screen it opens.
        return screenOf(shadowOf(launchHome()).getNextStartedActivity());
    }

    @Test
    public void newDeviceWithAllPermissionsGoesToActivation() {
        // With every permission granted and no activation, the step left is phone verification.
        grantAllPermissions();
        assertEquals(InalambrikPhoneVerificationPanelV2.class.getName(), routeFromHome());
    }

    /**
     * Without all its permissions: before activation, activity recognition and notifications are
     * mandatory besides what an activated device needs.
     */
    @Test
    public void newDeviceWithOnlyTheActivatedPermissionsGoesToThePermissionWizard() {
        grantActivatedPermissions();
        assertEquals(PermissionVerificationFluxPanel.class.getName(), routeFromHome());
    }

    @Test
    public void activatedDeviceWithoutPermissionsGoesToTheOnceActivatedPanel() {
        // Activated, but with no permissions granted.
        activate();
        assertEquals(PermissionVerificationOnceActivatedPanel.class.getName(), routeFromHome());
    }

    /** From Android 10 a stored id that is not an "AND" id is no activation, and is wiped. */
    @Test
    public void activationWithAnOldStyleIdIsDroppedAndTheDeviceStartsOver() {
        // An id not in the "AND" form, stored together with the activation flag.
        DeviceInformation.setDeviceIdInSharedPreferences(app, "358240051111110");
        PreferencesManager.setUserActivatedService(app, true);
        grantActivatedPermissions();

        assertEquals(PermissionVerificationFluxPanel.class.getName(), routeFromHome());
        assertFalse(PreferencesManager.getUserActivatedService(app));
        // The stored id is wiped to an empty string.
        assertEquals("", DeviceInformation.getDeviceIdFromSharedPreferences(app));
    }

    @Test
    public void deactivationInTheServerWinsOverAnActivatedDevice() {
        activate();
        grantActivatedPermissions();
        // The flag is enough to route away even with activation and permissions in place.
        PreferencesManager.setUserWasDeactivatedInServer(app, true);

        assertEquals(UserWasDeactivatedInServerActivity.class.getName(), routeFromHome());
    }

    @Test
    public void missingPlayServicesComesFirstAndItsScreenClosesOnceTheyAreBack() {
        // Deactivation is also set, to show that Play Services are checked first.
        PreferencesManager.setUserWasDeactivatedInServer(app, true);
        GoogleApiAvailability.setAvailability(ConnectionResult.SERVICE_MISSING);

        Intent route = shadowOf(launchHome()).getNextStartedActivity();
        assertEquals(GooglePlayServicesActivity.class.getName(), screenOf(route));

        ActivityController<GooglePlayServicesActivity> screen =
                Robolectric.buildActivity(GooglePlayServicesActivity.class, route).setup();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.btnActualizarGooglePlayServices).getVisibility());
        assertFalse(screen.get().isFinishing());

        GoogleApiAvailability.setAvailability(ConnectionResult.SUCCESS);
        // The screen checks availability again on resume and closes once the services are back.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void activatedDeviceWithItsPermissionsShowsTheThreeTabsAndEventActions() {
        activate();
        grantActivatedPermissions();

        HomeActivity home = launchHome();

        // A ready device starts no other screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(app.getString(R.string.status), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.locations), tabs.getTabAt(1).getText().toString());
        assertEquals(app.getString(R.string.sites), tabs.getTabAt(2).getText().toString());
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_mark_event).isVisible());
        assertTrue(menu.findItem(R.id.action_visit_customer).isVisible());
    }

    @Test
    public void liteVersionHidesTheEventActionsAndTheSitesTab() {
        activate();
        grantActivatedPermissions();
        // On an otherwise ready device, the lite flag is the only change.
        PreferencesManager.setIsLiteVersion(app, true);

        HomeActivity home = launchHome();

        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.action_mark_event).isVisible());
        assertFalse(menu.findItem(R.id.action_visit_customer).isVisible());
        // The teamviewer action stays in the lite menu.
        assertTrue(menu.findItem(R.id.action_show_teamviewer).isVisible());
        // Two tabs remain, one fewer than the full version's three.
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
    }
}
