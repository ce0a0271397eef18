/*
 * Drives the V2 phone verification panel as HomeActivity opens it. Before each test, all
 * permissions are granted and HomeActivity is built with nothing activated. The test checks that
 * home starts the panel, then builds the panel from that same intent and keeps its binding.
 * Activation tests fill the phone and code fields and click. They then wait on the success view or
 * on the dialog message, and check the stored device id, the activated flag and the server's
 * device list. Request-code tests open the dialog fragment through its tag and drive the
 * fragment's own binding.
 */
package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import VeldeTia.Android.DeviceInformation;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelV2Binding;
import ec.com.inalambrik.localizador.databinding.FragmentRequestActivationCodeDialogBinding;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.InalambrikPhoneVerificationPanelV2;
import ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.RequestActivationCodeDialogFragment;

/** Activating the device: the V2 panel as HomeActivity opens it, against the server stand-in. */
public class PhoneActivationTest extends AppTestCase {

    private static final String PHONE = "991234567";
    private static final String CODE = "4321";

    private InalambrikPhoneVerificationPanelV2 panel;
    private ActivityInalambrikPhoneVerificationPanelV2Binding binding;

    @Before
    public void openPanelFromHome() {
        DeviceStates.grantAllPermissions();
        // The intent is omitted here, so the activity gets a default one.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(InalambrikPhoneVerificationPanelV2.class.getName(), opened.getComponent().getClassName());
        // Building from the intent that home started passes along anything home put in it.
        panel = Robolectric.buildActivity(InalambrikPhoneVerificationPanelV2.class, opened).setup().get();
        binding = DataBindingUtil.getBinding(((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void phoneAndHeldCodeActivateTheDeviceAndContinueOpensHome() {
        server.addPhone(PHONE, CODE, "juan@example.com");
        // addDevice returns the server's record, whose account timezone is set here to be sent
        // back with the activation.
        server.addDevice(PHONE, "AND593" + PHONE).accountTimezone = "America/Bogota";

        activate(PHONE, CODE);
        waitUntil("the success view shows",
                () -> binding.successfullyActivatedContainer.getRoot().getVisibility() == View.VISIBLE);

        String deviceId = DeviceInformation.getDeviceIdFromSharedPreferences(panel);
        // Only the "AND" prefix is checked; the rest of the id is the app's choice.
        assertTrue(deviceId, deviceId.startsWith("AND"));
        // The server holds exactly the id the device stored.
        assertEquals(List.of(deviceId), server.deviceIds(PHONE));
        assertTrue(PreferencesManager.getUserActivatedService(panel));
        // the configuration the server holds for the device is applied with the activation
        assertEquals("America/Bogota", PreferencesManager.getAccountTimezone(panel));
        // Once activated, the form's button is hidden.
        assertFalse(binding.activateButton.isShown());

        binding.successfullyActivatedContainer.continueToApp.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        // Continuing starts home and finishes the panel.
        assertTrue(panel.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndActivatesNothing() {
        server.addPhone(PHONE, CODE, "juan@example.com");

        // "9999" differs from the registered code "4321".
        activate(PHONE, "9999");
        waitUntil("an error shows", () -> ScreenSteps.shownDialogMessage() != null);

        assertEquals("El código de activación no es válido.", ScreenSteps.shownDialogMessage());
        // A failed activation stores no device id.
        assertNull(DeviceInformation.getDeviceIdFromSharedPreferences(panel));
        assertFalse(PreferencesManager.getUserActivatedService(panel));
        assertTrue(server.deviceIds(PHONE).isEmpty());
        // After the error, the form comes back for another try.
        waitUntil("the form shows again", () -> binding.activateButton.isShown());
    }

    @Test
    public void unreachableServerShowsTheAppsContactError() {
        server.addPhone(PHONE, CODE, "juan@example.com");
        // The phone is known, but every request fails to reach the server.
        server.setReachable(false);

        activate(PHONE, CODE);
        waitUntil("an error shows", () -> ScreenSteps.shownDialogMessage() != null);

        assertEquals("No se ha podido contactar al servidor. Por favor intente nuevamente.",
                ScreenSteps.shownDialogMessage());
        // Nothing is stored when the server cannot be reached.
        assertNull(DeviceInformation.getDeviceIdFromSharedPreferences(panel));
    }

    @Test
    public void requestingACodeForAKnownPhoneShowsItsMaskedEmail() {
        server.addPhone(PHONE, CODE, "juan@example.com");

        FragmentRequestActivationCodeDialogBinding dialog = requestCode(PHONE);
        waitUntil("the success message shows", () -> dialog.successMessageTextView.isShown());

        assertTrue(dialog.successMessageTextView.getText().toString(),
                dialog.successMessageTextView.getText().toString().contains("(j***@example.com)"));
        // Exactly one code request reached the server for the phone.
        assertEquals(1, server.activationCodeRequests(PHONE));
    }

    @Test
    public void requestingACodeForAnUnknownPhoneShowsTheError() {
        // Without addPhone, the server does not know the phone.
        FragmentRequestActivationCodeDialogBinding dialog = requestCode(PHONE);
        waitUntil("an error shows", () -> ScreenSteps.shownDialogMessage() != null);

        assertEquals("El número de teléfono " + PHONE + " no está registrado.", ScreenSteps.shownDialogMessage());
        // On error, no success message is shown.
        assertFalse(dialog.successMessageTextView.isShown());
    }

    private void activate(String phone, String code) {
        binding.phoneNumberEditText.setText(phone);
        binding.activationCodeEditText.setText(code);
        // One click sends the phone and the code together.
        binding.activateButton.performClick();
    }

    private FragmentRequestActivationCodeDialogBinding requestCode(String phone) {
        binding.generateRequestAction.performClick();
        // The dialog fragment is added after the click, so it is looked up by its tag only once it
        // exists.
        waitUntil("the request dialog opens", () -> panel.getSupportFragmentManager()
                .findFragmentByTag(RequestActivationCodeDialogFragment.TAG) != null);
        RequestActivationCodeDialogFragment fragment = (RequestActivationCodeDialogFragment)
                panel.getSupportFragmentManager().findFragmentByTag(RequestActivationCodeDialogFragment.TAG);
        // The binding comes from the fragment's view, which requireView needs to be created
        // already; the wait above ensures the fragment exists.
        FragmentRequestActivationCodeDialogBinding dialog = DataBindingUtil.getBinding(fragment.requireView());
        dialog.phoneNumberEditText.setText(phone);
        dialog.requestActivationCodeAction.performClick();
        return dialog;
    }
}
