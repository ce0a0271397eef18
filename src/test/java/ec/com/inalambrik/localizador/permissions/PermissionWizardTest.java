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
import static ec.com.inalambrik.localizador.DeviceStates.grantAllPermissions;
import static ec.com.inalambrik.localizador.DeviceStates.screenOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ec.com.inalambrik.localizador.AppTestCase;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.InalambrikPhoneVerificationPanelV2;

/**
 * The permission wizard before activation and the permissions panel after it, each started as
 * HomeActivity routes to it.
 */
public class PermissionWizardTest extends AppTestCase {


    private ActivityController<HomeActivity> home;

    /** Launches HomeActivity and starts the screen it routes to. */
    private <T extends Activity> ActivityController<T> routedFromHome(Class<T> screen) {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent route = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), screenOf(route));
        return Robolectric.buildActivity(screen, route).setup();
    }

    /** The wizard on its permissions step, reached through the welcome step. */
    private ActivityController<PermissionVerificationFluxPanel> wizardOnPermissionsStep() {
        ActivityController<PermissionVerificationFluxPanel> wizard = routedFromHome(PermissionVerificationFluxPanel.class);
        wizard.get().findViewById(R.id.btnSiguiente).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }

    @Test
    public void welcomeContinueMovesToThePermissionsStep() {
        ActivityController<PermissionVerificationFluxPanel> wizard = routedFromHome(PermissionVerificationFluxPanel.class);
        FragmentActivity panel = wizard.get();
        assertNotNull(panel.getSupportFragmentManager().findFragmentByTag("welcome"));

        panel.findViewById(R.id.btnSiguiente).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(panel.getSupportFragmentManager().findFragmentByTag("welcome"));
        assertNotNull(panel.getSupportFragmentManager().findFragmentByTag("permission"));
        assertEquals(View.GONE, panel.findViewById(R.id.permission_missing_instructions_icon).getVisibility());
    }

    @Test
    public void locationRowAsksForItsPermissionAndShowsItGranted() {
        Activity panel = wizardOnPermissionsStep().get();
        View ask = panel.findViewById(R.id.ask_for_location_permission_action);
        View grantedIcon = ((ViewGroup) ask.getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, ask.getVisibility());
        assertEquals(View.GONE, grantedIcon.getVisibility());

        ask.performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), screenOf(request));
        TedPermissionActivity requestScreen = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(requestScreen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        requestScreen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(requestScreen.isFinishing());
        assertEquals(View.GONE, ask.getVisibility());
        assertEquals(View.VISIBLE, grantedIcon.getVisibility());
    }

    @Test
    public void continueOnTheLastStepClosesTheWizardOnceAllIsGrantedAndHomeRoutesOn() {
        ActivityController<PermissionVerificationFluxPanel> wizard = wizardOnPermissionsStep();
        View next = wizard.get().findViewById(R.id.btnSiguiente);
        assertFalse(next.isEnabled());

        grantAllPermissions();
        wizard.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());
        next.performClick();
        assertTrue(wizard.get().isFinishing());

        home.pause().resume();
        assertEquals(InalambrikPhoneVerificationPanelV2.class.getName(),
                screenOf(shadowOf(home.get()).getNextStartedActivity()));
    }

    @Test
    public void onceActivatedPanelClosesWhenTheMandatoryPermissionsAreGranted() {
        activate();
        ActivityController<PermissionVerificationOnceActivatedPanel> panel =
                routedFromHome(PermissionVerificationOnceActivatedPanel.class);
        View next = panel.get().findViewById(R.id.btnSiguiente);
        assertFalse(next.isEnabled());
        assertEquals(View.VISIBLE, panel.get().findViewById(R.id.permission_missing_instructions_icon).getVisibility());

        grantActivatedPermissions();
        panel.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isEnabled());
        next.performClick();
        assertTrue(panel.get().isFinishing());

        home.pause().resume();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }
}
