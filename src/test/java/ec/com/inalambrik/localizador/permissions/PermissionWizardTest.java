/*
 * Drives the permission screens the way a user meets them: each test launches HomeActivity, reads
 * the Intent it starts next and builds that screen from that Intent, so the routing is checked
 * along with the screen. The wizard path goes from the welcome fragment to the permission fragment
 * and grants each row through the TedPermission request screen. One test carries on through device
 * activation and back to HomeActivity. The once-activated path uses DeviceStates to activate and
 * grant, then checks that the panel closes and that HomeActivity starts nothing more. The home
 * field is set by routedFromHome and resumed later by the tests, so routedFromHome must run first.
 */
package ec.com.inalambrik.localizador.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static ec.com.inalambrik.localizador.DeviceStates.activate;
import static ec.com.inalambrik.localizador.DeviceStates.grantActivatedPermissions;
import static ec.com.inalambrik.localizador.DeviceStates.screenOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;

import ec.com.inalambrik.localizador.AppTestCase;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2Binding;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.InalambrikPhoneVerificationPanelV2;

/**
 * The permission wizard before activation and the permissions panel after it, each started as
 * HomeActivity routes to it.
 */
public class PermissionWizardTest extends AppTestCase {


    /**
     * Null until routedFromHome runs; tests resume it afterwards to see what HomeActivity routes
     * to next.
     */
    private ActivityController<HomeActivity> home;

    /** Launches HomeActivity and starts the screen it routes to. */
    private <T extends Activity> ActivityController<T> routedFromHome(Class<T> screen) {
        // setup() takes HomeActivity through create, start and resume, where it starts the screen
        // it routes to; getNextStartedActivity then pops that Intent from the activity's shadow.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent route = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), screenOf(route));
        // The screen is built from the route Intent itself, so it sees any extras HomeActivity put
        // on it.
        return Robolectric.buildActivity(screen, route).setup();
    }

    /** The wizard on its permissions step, reached through the welcome step. */
    private ActivityController<PermissionVerificationFluxPanel> wizardOnPermissionsStep() {
        ActivityController<PermissionVerificationFluxPanel> wizard = routedFromHome(PermissionVerificationFluxPanel.class);
        // The click on the welcome step's button queues its work, such as the fragment
        // transaction, and idling the main looper runs it before the caller looks for the
        // permission step.
        wizard.get().findViewById(R.id.btnSiguiente).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }

    @Test
    public void welcomeContinueMovesToThePermissionsStep() {
        ActivityController<PermissionVerificationFluxPanel> wizard = routedFromHome(PermissionVerificationFluxPanel.class);
        FragmentActivity panel = wizard.get();
        // The fragment tags welcome and permission tell which wizard step is showing.
        assertNotNull(panel.getSupportFragmentManager().findFragmentByTag("welcome"));

        panel.findViewById(R.id.btnSiguiente).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(panel.getSupportFragmentManager().findFragmentByTag("welcome"));
        assertNotNull(panel.getSupportFragmentManager().findFragmentByTag("permission"));
        // Before activation the missing-permission instructions icon stays hidden; the
        // once-activated panel shows it, as the last test checks.
        assertEquals(View.GONE, panel.findViewById(R.id.permission_missing_instructions_icon).getVisibility());
    }

    /**
     * Taps a row's button and answers the permission request it opens as a user who grants what is
     * asked; returns the permissions asked for.
     */
    private String[] grantWhatIsAsked(Activity panel, int button) {
        // Clears the application's queue of started activities, so the Intent read below is the
        // one this click started.
        shadowOf(app).clearNextStartedActivities();
        panel.findViewById(button).performClick();
        // Read from the application's shadow, not the panel's, because that is where the start of
        // this request is recorded.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), screenOf(request));
        TedPermissionActivity requestScreen = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        // TedPermissionActivity asks for the permissions during setup; the shadow keeps that last
        // request along with its request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(requestScreen).getLastRequestedPermission();
        // Granting in the shadow first makes later permission checks agree with the results handed
        // to onRequestPermissionsResult.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        requestScreen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        // The request screen must finish once every permission it asked for comes back granted.
        assertTrue(requestScreen.isFinishing());
        return asked.requestedPermissions;
    }

    @Test
    public void locationRowAsksForCoarseAndFineLocationTogetherAndShowsItGranted() {
        Activity panel = wizardOnPermissionsStep().get();
        View ask = panel.findViewById(R.id.ask_for_location_permission_action);
        // The granted icon is taken as the third child of the button's parent, so reordering that
        // row's layout breaks this lookup.
        View grantedIcon = ((ViewGroup) ask.getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, ask.getVisibility());
        assertEquals(View.GONE, grantedIcon.getVisibility());

        // Both location permissions must come in a single request, coarse first and fine second;
        // assertArrayEquals also checks that order.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                grantWhatIsAsked(panel, R.id.ask_for_location_permission_action));

        assertEquals(View.GONE, ask.getVisibility());
        assertEquals(View.VISIBLE, grantedIcon.getVisibility());
    }

    /**
     * A new user grants what each row asks for, continues, activates the device and reaches the
     * home: the tracking starts (the anchor service and the slot's alarms).
     */
    @Test
    public void grantingWhatTheWizardAsksAndActivatingStartsTracking() {
        // Registers the phone number and activation code that the activation step types in below.
        server.addPhone("991234567", "4321", "juan@example.com");
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityController<PermissionVerificationFluxPanel> wizard = wizardOnPermissionsStep();
        View next = wizard.get().findViewById(R.id.btnSiguiente);
        // Next stays disabled while any mandatory row is still ungranted.
        assertFalse(next.isEnabled());

        for (int row : new int[]{R.id.ask_for_location_permission_action, R.id.ask_for_background_location_permission_action,
                R.id.ask_for_activity_recognition_permission_action, R.id.ask_for_notifications_permission_action}) {
            grantWhatIsAsked(wizard.get(), row);
        }
        // The exact-alarm row opens the system setting, where the user allows them.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Pausing and resuming makes the wizard check the permissions again, as when the user
        // comes back from the system setting; idling runs the work the resume queued.
        wizard.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());
        next.performClick();
        // Next finishes the wizard; when HomeActivity is resumed below, it routes to phone
        // verification for activation.
        assertTrue(wizard.get().isFinishing());

        home.pause().resume();
        Intent activation = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(InalambrikPhoneVerificationPanelV2.class.getName(), screenOf(activation));
        InalambrikPhoneVerificationPanelV2 panel =
                Robolectric.buildActivity(InalambrikPhoneVerificationPanelV2.class, activation).setup().get();
        ActivityInalambrikPhoneVerificationPanelV2Binding binding =
                DataBindingUtil.getBinding(((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0));
        binding.phoneNumberEditText.setText("991234567");
        binding.activationCodeEditText.setText("4321");
        binding.activateButton.performClick();
        // Activation does not finish within the click, so the test polls until the success
        // container shows.
        waitUntil("the device is activated",
                () -> binding.successfullyActivatedContainer.getRoot().getVisibility() == View.VISIBLE);
        binding.successfullyActivatedContainer.continueToApp.performClick();
        Intent opened = shadowOf(panel).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), screenOf(opened));
        // HomeActivity is built afresh from the Intent the success screen started, this time with
        // the device activated.
        Robolectric.buildActivity(HomeActivity.class, opened).setup();

        waitUntil("the anchor service started", this::anchorServiceStarted);
        // Once tracking runs, exactly two alarms are expected to be scheduled for the slot.
        waitUntil("the slot's alarms", () -> shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size() == 2);
    }

    @Test
    public void onceActivatedPanelClosesWhenTheMandatoryPermissionsAreGranted() {
        // activate() alone leaves the mandatory permissions missing, which is why HomeActivity
        // routes to this panel and Next starts out disabled.
        activate();
        ActivityController<PermissionVerificationOnceActivatedPanel> panel =
                routedFromHome(PermissionVerificationOnceActivatedPanel.class);
        View next = panel.get().findViewById(R.id.btnSiguiente);
        assertFalse(next.isEnabled());
        assertEquals(View.VISIBLE, panel.get().findViewById(R.id.permission_missing_instructions_icon).getVisibility());

        grantActivatedPermissions();
        // The pause and resume make the panel check again the permissions just granted.
        panel.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());
        next.performClick();
        assertTrue(panel.get().isFinishing());

        home.pause().resume();
        // With every mandatory permission granted, HomeActivity starts no other screen on resume.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }
}
