package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ec.com.inalambrik.localizador.databinding.ActivityActivationBinding;
import ec.com.inalambrik.localizador.localizadorPanels.activation.ActivationActivity;
import ec.com.inalambrik.localizador.localizadorPanels.activation.ActivationHandler;
import ec.com.inalambrik.localizador.localizadorPanels.activation.ActivationResultEvent;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;

/** The older activation screen, started by its intent, against the server stand-in. */
public class OlderActivationTest extends AppTestCase {

    private static final String PHONE = "991234567";
    private static final String CODE = "20240917";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstTryAsksForTheCodeAndTheServersCodeActivates() {
        // The phone is registered on the server with the code it accepts and an email.
        server.addPhone(PHONE, CODE, "juan@example.com");
        DeviceStates.grantAllPermissions();
        // no network location: the registration is sent without waiting for a fix
        shadowOf(context.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivationActivity activity = Robolectric.buildActivity(ActivationActivity.class,
                new Intent(context, ActivationActivity.class)).setup().get();
        // The first child of the content view is the root of the inflated layout, and its binding
        // holds the named views.
        ActivityActivationBinding binding =
                DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.GONE, binding.activationCode.getVisibility());

        // A first click with no code is answered by asking for the code.
        binding.activateButton.performClick();
        waitUntil("the code input shows", () -> binding.activationCode.getVisibility() == View.VISIBLE);
        // Asking for the code leaves the device unactivated.
        assertFalse(PreferencesManager.getUserActivatedService(context));

        binding.activationCode.setText(CODE);
        binding.activateButton.performClick();
        // The screen finishes once it has started home.
        waitUntil("home opens", activity::isFinishing);

        assertTrue(PreferencesManager.getUserActivatedService(context));
        // The server now holds exactly one device, "AND991234567".
        assertEquals(List.of("AND" + PHONE), server.deviceIds(PHONE));
        assertEquals("Dispositivo AND" + PHONE + " activado.", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheDeviceWhileSitesLoadOpensHomeFromTheTurnedScreen() {
        DeviceStates.grantAllPermissions();
        ActivityController<ActivationActivity> controller = Robolectric.buildActivity(ActivationActivity.class,
                new Intent(context, ActivationActivity.class)).setup();
        // the server answers the sites request only once the screen has turned
        synchronized (server) {
            // An OK result is injected directly, skipping the activation request, so that the next
            // step, loading sites, begins.
            controller.get().activationTaskFragment.onActivationResultEvent(new ActivationResultEvent(
                    ActivationHandler.ActivationResponse.RESPONSE_OK, "Dispositivo activado.", false));
            // recreate destroys the activity and builds a new one, as turning the device does.
            controller.recreate();
        }
        // After recreate, the controller returns the new instance.
        ActivationActivity turned = controller.get();
        waitUntil("home opens", turned::isFinishing);

        assertEquals(HomeActivity.class.getName(), shadowOf(turned).getNextStartedActivity().getComponent().getClassName());
    }
}
