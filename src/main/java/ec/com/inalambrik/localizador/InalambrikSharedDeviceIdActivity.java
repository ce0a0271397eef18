/*
 * Answers another app's request for this device's identifier. onCreate inflates the bound layout
 * and passes the launching intent to handleIntent. handleIntent checks the action, reads the
 * stored device id and Firebase user uid, then shows either that id or an error with a button that
 * opens HomeActivity. setUiListeners wires the send and cancel buttons only when handleIntent
 * returns true. Sending returns both ids to the caller as the activity result, while cancelling
 * finishes without setting one.
 */
package ec.com.inalambrik.localizador;

import VeldeTia.Android.DeviceInformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.databinding.ActivityInalambrikSharedDeviceIdBinding;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;

public class InalambrikSharedDeviceIdActivity extends AppCompatActivity {

    ActivityInalambrikSharedDeviceIdBinding mBinding;
    /**
     * handleIntent fills this and the send listener reads it later, so the listener sends whatever
     * handleIntent stored.
     */
    private String deviceId;
    private String uniqueId;
    /**
     * This is the only intent action served here; any other action shows an error.
     */
    public static final String INALAMBRIK_SHARED_DEVICE_ACTION_STRING = "ec.com.inalambrik.INALAMBRIK_DEVICE_ID";
    public static final String INALAMBRIK_DEVICE_ID = "INALAMBRIK_DEVICE_ID";
    public static final String INALAMBRIK_UNIQUE_ID = "INALAMBRIK_UNIQUE_ID";
    /**
     * Optional extra carrying a caller-supplied name that appears in the prompt.
     */
    public static final String INALAMBRIK_REQUEST_APP_NAME = "INALAMBRIK_REQUEST_APP_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_inalambrik_shared_device_id);

        // Buttons are wired only when a usable device id was found. Every path that returns false
        // has already called showError, so the send container stays hidden.
        if (handleIntent(getIntent()))
            setUiListeners();
    }

    public boolean handleIntent(Intent mIntent) {
        if (mIntent != null && mIntent.getAction() != null) {
            String intentAction = mIntent.getAction();

            // This fallback label is used when the caller sends no app name. If the extra exists
            // but is null, the prompt shows "null".
            String requestingAppName = "Aplicación Desconocida";
            if (mIntent.hasExtra(INALAMBRIK_REQUEST_APP_NAME))
                requestingAppName = mIntent.getStringExtra(INALAMBRIK_REQUEST_APP_NAME);

            switch (intentAction) {
                case INALAMBRIK_SHARED_DEVICE_ACTION_STRING: {
                    deviceId = DeviceInformation.getDeviceIdFromSharedPreferences(this);
                    uniqueId = PreferencesManager.getFirebaseUserUid(this);
                    // With no stored id, the user is told the app must be active. A button is
                    // offered that opens HomeActivity and closes this screen.
                    if (deviceId == null || deviceId.isEmpty()) {
                        showError(String.format("Se requiere que '%s' se encuentre activo en el dispositivo para continuar.", getText(R.string.app_name)));
                        mBinding.activateAppAction.setVisibility(View.VISIBLE);
                        mBinding.activateAppAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeActivity.launch(InalambrikSharedDeviceIdActivity.this);
                                finish();
                            }
                        });
                    } else {
                        // Ids that do not begin with "AND" are refused and the user is asked to
                        // reactivate. Returning false keeps the send button unwired.
                        if (!deviceId.startsWith("AND")) {
                            showError("Aplicación necesita ser reactivada. Por favor activar nuevamente el aplicativo.");
                            mBinding.activateAppAction.setVisibility(View.VISIBLE);
                            mBinding.activateAppAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HomeActivity.launch(InalambrikSharedDeviceIdActivity.this);
                                    finish();
                                }
                            });
                            return false;
                        }

                        showDeviceId(requestingAppName);
                        return true;
                    }
                    // Only the missing-id branch reaches this break, and it then falls through to
                    // return false.
                    break;
                }
                default:
                    showError("Acción no disponible. Intente nuevamente.");
                    break;
            }


        } else {
            showError(getString(R.string.an_error_has_ocurred_please_try_again));
        }
        // Every path except a valid id ends here with false.
        return false;
    }

    public void setUiListeners() {
        mBinding.sendInalambrikIdAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Log.i(INALAMBRIK_DEVICE_ID, "INALAMBRIK_DEVICE_ID: Sending DEVICE_ID: "+deviceId);
                    Intent mIntent = new Intent();
                    mIntent.putExtra(INALAMBRIK_DEVICE_ID, deviceId);
                    mIntent.putExtra(INALAMBRIK_UNIQUE_ID, uniqueId);
                    // RESULT_OK together with both extras is what the requesting app receives.
                    setResult(Activity.RESULT_OK, mIntent);
                    finish();
                } catch (Exception ex) {
                    // Crashlytics records the exception only in non-debug builds. The user sees a
                    // toast and the screen stays open.
                    if (!BuildConfig.DEBUG) FirebaseCrashlytics.getInstance().recordException(ex);
                    Log.e(getClass().getSimpleName(), ex.toString());
                    Toast.makeText(InalambrikSharedDeviceIdActivity.this, R.string.an_error_has_ocurred_please_try_again, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mBinding.cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller's result as RESULT_CANCELED.
                finish();
            }
        });
    }

    /**
     * Shows the message and hides the send container. showDeviceId does the reverse, so only one
     * of the two is visible at a time.
     */
    private void showError(String errorString) {
        mBinding.errorMessageTextView.setText(errorString);
        mBinding.unknownErrorContainer.setVisibility(View.VISIBLE);
        mBinding.deviceIdSendContainer.setVisibility(View.GONE);
    }

    private void showDeviceId(String requestApp) {
        mBinding.requestAppInstructions.setText(String.format("La aplicación '%s' está solicitando su ID Inalambrik:",requestApp));
        mBinding.inalambrikDeviceIdTextView.setText(deviceId);
        mBinding.unknownErrorContainer.setVisibility(View.GONE);
        mBinding.deviceIdSendContainer.setVisibility(View.VISIBLE);
    }
}
