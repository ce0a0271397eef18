/*
 * Runs the SMS phone verification panel from phone entry to activation. Setup registers the phone
 * on the server, grants the permissions, starts the panel, submits the number and waits for the
 * code input. Each test then types a code and checks what is stored on the device and on the
 * server. The issued code is read back from PhoneAuthProvider under the number with +593 in front.
 */
package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import VeldeTia.Android.DeviceInformation;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelBinding;
import ec.com.inalambrik.localizador.welcomePanels.phoneVerification.InalambrikPhoneVerificationPanel;

/**
 * The SMS phone verification of other versions, started by its intent: the server
 * stand-in knows the phone and the Firebase Auth stand-in issues the code.
 */
public class SmsPhoneVerificationTest extends AppTestCase {

    /**
     * Entered without a country code; the tests put +593 in front to find the issued code, and the
     * expected device id is AND593 followed by this number.
     */
    private static final String PHONE = "991234567";

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<InalambrikPhoneVerificationPanel> controller;
    private InalambrikPhoneVerificationPanel panel;
    private ActivityInalambrikPhoneVerificationPanelBinding binding;

    @Before
    public void startPanelAndAskForTheSms() {
        // The phone has to be known to the server before it is submitted.
        server.addPhone(PHONE, "4321", "juan@example.com");
        DeviceStates.grantAllPermissions();
        controller = Robolectric.buildActivity(InalambrikPhoneVerificationPanel.class,
                new Intent(context, InalambrikPhoneVerificationPanel.class)).setup();
        panel = controller.get();
        // Same content-root binding lookup as the other screen tests; the binding fields drive the
        // input and the clicks below.
        binding = DataBindingUtil.getBinding(((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0));

        binding.phoneNumberEditText.setText(PHONE);
        binding.sendPhoneNumberAction.performClick();
        // The number is sent asynchronously, and the code steps need this container to be shown.
        waitUntil("the code input shows", () -> binding.activationNumberContainer.isShown());
    }

    /** The resend timer the code input starts keeps posting; a destroyed panel no longer observes it. */
    @After
    public void closePanel() {
        controller.pause().stop().destroy();
    }

    @Test
    public void issuedCodeCompletesTheRegistrationAndStoresTheAndDeviceId() {
        // The code issued for +593991234567 is entered unchanged.
        enterCode(PhoneAuthProvider.getLastIssuedCode("+593" + PHONE));
        waitUntil("the success view shows", () -> binding.successfulActivationContainer.isShown());

        // Success should store AND593991234567 on the device, register that one id on the server
        // and mark the service as activated.
        assertEquals("AND593" + PHONE, DeviceInformation.getDeviceIdFromSharedPreferences(context));
        assertEquals(List.of("AND593" + PHONE), server.deviceIds(PHONE));
        assertTrue(PreferencesManager.getUserActivatedService(context));
    }

    @Test
    public void wrongCodeShowsItsErrorAndStoresNothing() {
        String issued = PhoneAuthProvider.getLastIssuedCode("+593" + PHONE);
        // Picks a code that surely differs from the issued one: 000000, or 111111 when 000000 was
        // issued.
        enterCode(issued.equals("000000") ? "111111" : "000000");
        waitUntil("an error shows", () -> ScreenSteps.shownDialogMessage() != null);

        // A rejected code shows this dialog, stores no id anywhere and leaves the activate button
        // enabled for another try.
        assertEquals("Código de activación es inválido.", ScreenSteps.shownDialogMessage());
        assertNull(DeviceInformation.getDeviceIdFromSharedPreferences(context));
        assertTrue(server.deviceIds(PHONE).isEmpty());
        assertTrue(binding.activateDeviceWithActivationCodeAction.isEnabled());
    }

    private void enterCode(String code) {
        // The click starts the check; callers wait for its outcome.
        binding.activationCodeEditText.setText(code);
        binding.activateDeviceWithActivationCodeAction.performClick();
    }
}
