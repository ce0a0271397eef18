/*
 * Tests the activity another app reaches through the INALAMBRIK_DEVICE_ID action. With an
 * activated device it returns the stored id and the Firebase uid as result extras; without one it
 * shows an error whose action opens home. startFromAnotherApp resolves the activity from the
 * action, builds it with the request intent and takes its data binding from the content view's
 * first child, keeping both in fields the tests read. Each test writes the preferences before
 * starting the activity, since the screen picks its state when it is set up.
 */
package ec.com.inalambrik.localizador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import VeldeTia.Android.DeviceInformation;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikSharedDeviceIdBinding;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;

/** The shared device id: the activity another app starts through the action it answers. */
public class SharedDeviceIdActivityTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();
    private Activity activity;
    private ActivityInalambrikSharedDeviceIdBinding binding;

    @Test
    public void sendReturnsTheIdAndUidOfTheActivatedDevice() throws Exception {
        // An id with the AND prefix counts as an activated device, and the uid set next travels
        // along in the result.
        DeviceInformation.setDeviceIdInSharedPreferences(context, "AND593991234567");
        PreferencesManager.setFirebaseUserUid(context, "3f1c9a7e-uid");

        startFromAnotherApp();
        assertEquals("AND593991234567", binding.inalambrikDeviceIdTextView.getText().toString());
        // Send should set RESULT_OK with both extras and finish; the result is read back through
        // the activity's shadow.
        binding.sendInalambrikIdAction.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("AND593991234567", result.getStringExtra("INALAMBRIK_DEVICE_ID"));
        assertEquals("3f1c9a7e-uid", result.getStringExtra("INALAMBRIK_UNIQUE_ID"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnActivatedDeviceItShowsTheErrorAndActivateOpensHome() throws Exception {
        // With nothing stored, the error container takes the place of the send container.
        startFromAnotherApp();

        assertEquals(View.VISIBLE, binding.unknownErrorContainer.getVisibility());
        assertEquals(View.GONE, binding.deviceIdSendContainer.getVisibility());
        assertTrue(binding.errorMessageTextView.getText().toString().contains("se encuentre activo"));
        binding.activateAppAction.performClick();

        // Activate should start HomeActivity and close this screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIdFromBeforeTheAndIdsAsksForReactivationAndSendsNothing() throws Exception {
        // An id without the AND prefix should make the screen ask for reactivation.
        DeviceInformation.setDeviceIdInSharedPreferences(context, "356938035643809");

        startFromAnotherApp();

        assertEquals(View.VISIBLE, binding.unknownErrorContainer.getVisibility());
        assertEquals(View.VISIBLE, binding.activateAppAction.getVisibility());
        // Tapping send anyway must leave the result at RESULT_CANCELED, the default when no result
        // is set.
        binding.sendInalambrikIdAction.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private void startFromAnotherApp() throws Exception {
        Intent request = new Intent("ec.com.inalambrik.INALAMBRIK_DEVICE_ID")
                .putExtra("INALAMBRIK_REQUEST_APP_NAME", "Rutas");
        // Resolved by action, so the test uses whichever activity the manifest registers for it;
        // with no match, target is null and the test fails.
        ResolveInfo target = context.getPackageManager().resolveActivity(request, 0);
        Class<? extends Activity> activityClass = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(activityClass, request).setup().get();
        // The layout root is the first child of the content frame, and getBinding returns the
        // binding attached to it.
        binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
