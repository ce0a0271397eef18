/*
 * Runs the device activation screen, which shows the device id and takes an optional 8-character
 * activation code. The code goes to a retained ActivationTaskFragment, and the result comes back
 * through OnActivationListener. The fields mIsWorking, mFirstAttempt and mWorkingText survive
 * recreation through the saved state, and updateUI redraws the screen from them after each change.
 * On success the lite and activated flags are stored. A lite device goes straight to HomeActivity,
 * while a full device first loads sites in GetSitesTask. The static sCurrentInstance lets that
 * task finish whichever instance is alive when it completes.
 */
package ec.com.inalambrik.localizador.localizadorPanels.activation;

import VeldeTia.Android.DeviceInformation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.ActivityActivationBinding;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.localizadorPanels.markevents.GetSitesFromServer;

public class ActivationActivity extends AppCompatActivity implements ActivationTaskFragment.OnActivationListener{

    public static final  String TAG = "ActivationActivity";

    /**
     * Bundle keys used by onSaveInstanceState and onCreate to carry the three state fields across
     * recreation.
     */
    public static final String IS_WORKING = "is_working";
    public static final String FIRST_ATTEMPT = "first_attempt";
    public static final String WORKING_TEXT = "working_text";

    /**
     * mIsWorking shows the progress bar and hides both buttons. mFirstAttempt hides the code field
     * until an attempt has failed. mWorkingText is the status line.
     */
    public boolean mIsWorking;
    public boolean mFirstAttempt;
    public String mWorkingText;

    public ActivationTaskFragment activationTaskFragment;
    /**
     * The tag lets onCreate find the retained fragment again after a rotation.
     */
    public String ACTIVATION_TASK_FRAGMENT_TAG = "activation_task_fragment";

    ActivityActivationBinding mBinding;

    // The live instance, so work started before a rotation reaches the recreated screen.
    private static ActivationActivity sCurrentInstance;

    public int mAndroidVersionOS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so a GetSitesTask started by an earlier instance finishes this
        // one.
        sCurrentInstance = this;

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_activation);

        DeviceInformation deviceInformation = new DeviceInformation(this);
        String deviceID = "Dispositivo ID: " + deviceInformation.deviceId;
        mBinding.deviceId.setText(deviceID);

        mBinding.activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActivateButtonPressed();
            }
        });

        mBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelButtonPressed();
            }
        });

        mBinding.goToPrivacyPolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.company.example/politica-de-privacidad-para-aplicaciones-moviles/"));
                startActivity(intent);
            }
        });


        FragmentManager fm = getSupportFragmentManager();
        // A retained fragment survives recreation and may hold a pending result. A new one is
        // added only when none is found, which keeps a second fragment from being added on each
        // rotation.
        activationTaskFragment = (ActivationTaskFragment) fm.findFragmentByTag(ACTIVATION_TASK_FRAGMENT_TAG);

        if (activationTaskFragment == null) {
            activationTaskFragment = new ActivationTaskFragment();
            fm.beginTransaction().add(activationTaskFragment, ACTIVATION_TASK_FRAGMENT_TAG).commit();
        }

        // A fresh start means idle, on the first attempt, with no status text. After recreation
        // the saved values are used instead.
        if (savedInstanceState != null) {
            mIsWorking = savedInstanceState.getBoolean(IS_WORKING);
            mFirstAttempt = savedInstanceState.getBoolean(FIRST_ATTEMPT);
            mWorkingText = savedInstanceState.getString(WORKING_TEXT);
        } else {
            mIsWorking = false;
            mFirstAttempt = true;
            mWorkingText = "";
        }

        updateUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Verify if required permissions have been granted
        boolean permissionsGranted = PermissionHelper.mandatoryPermissionsNeededAreGranted(this);
        // When mandatory permissions are missing, HomeActivity is launched; this activity is not
        // finished here.
        if (!permissionsGranted){
            HomeActivity.launch(this);
        }

    }

    public void updateUI() {

        mBinding.progressBar.setVisibility(mIsWorking ? View.VISIBLE : View.GONE);

        mBinding.workingtextTextview.setText(mWorkingText);

        // On the first attempt the code field and its help link stay hidden, so the first
        // activation is sent with an empty code. They appear after onActivationFailure clears
        // mFirstAttempt.
        if (mFirstAttempt) {
            mBinding.activationCode.setVisibility(View.GONE);
            mBinding.activationCodeWhereToGetItAction.setVisibility(View.GONE);
        } else {
            mBinding.activationCode.setVisibility(View.VISIBLE);
            mBinding.activationCodeWhereToGetItAction.setVisibility(View.VISIBLE);
        }


        // Hiding both buttons while working keeps a second activation from being started from this
        // screen before the first one answers.
        mBinding.activateButton.setVisibility(mIsWorking ? View.GONE : View.VISIBLE);
        mBinding.cancelButton.setVisibility(mIsWorking ? View.GONE : View.VISIBLE);

        mBinding.activationCodeWhereToGetItAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ActivationActivity.this)
                        .setCancelable(false)
                        .setTitle("Sobre el Código de Activación")
                        .setMessage("Este servicio requiere de tener contratado nuestro servicio.\n\n" +
                                "Si ya es cliente nuestro, entonces por favor contactar a su Administrador de la Cuenta para que le facilite el código de activación."
                        )
                        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .create().show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points to this instance, so a recreated activity that already
        // registered itself is not erased.
        if (sCurrentInstance == this) {
            sCurrentInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_WORKING, mIsWorking);
        outState.putBoolean(FIRST_ATTEMPT, mFirstAttempt);
        outState.putString(WORKING_TEXT, mWorkingText);
    }


    public void onActivateButtonPressed() {


        String activationCode = mBinding.activationCode.getText().toString();
        // An empty code is accepted and sent as "". Any other code must be exactly 8 characters:
        // "1234567" shows the error toast and stops, while "12345678" proceeds.
        if (activationCode.length() > 0){
            if (activationCode.length() != 8 ){
                Toast.makeText(this,R.string.activation_code_error, Toast.LENGTH_LONG).show();
                return;
            }

        }

        // The screen switches to the working state before the request starts, so a rotation during
        // the request restores the progress view.
        mIsWorking = true;
        mWorkingText = "Activando Dispositivo...";
        updateUI();
        activationTaskFragment.activateService(activationCode);

    }

    public void onCancelButtonPressed() {
        this.finish();
    }

    @Override
    public void onActivationSuccess(String message, boolean isLiteVersion) {


        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

        PreferencesManager.setIsLiteVersion(this,isLiteVersion);
        PreferencesManager.setUserActivatedService(this, true);


        if (isLiteVersion) {

            Intent i = new Intent(ActivationActivity.this, HomeActivity.class);
            startActivity(i);

            //Close layout base activity
            ActivationActivity.this.finish();

        } else {
            // mIsWorking stays true, so the progress bar remains visible while sites load.
            mWorkingText = "Cargando Sitios...";
            updateUI();
            new GetSitesTask().execute();
        }

    }

    /**
     * Returns the screen to idle and clears mFirstAttempt, which reveals the code field for the
     * next try.
     */
    @Override
    public void onActivationFailure(String message) {

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        mIsWorking = false;
        mFirstAttempt = false;
        mWorkingText = "";
        updateUI();

    }


    /**
     * Loads sites on a background thread and then opens HomeActivity, whatever the outcome of the
     * load.
     */
    public class GetSitesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            GetSitesFromServer.getSitesFromServer(ActivationActivity.this);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The outer activity captured when the task started may have been destroyed by a
            // rotation, so the live instance is preferred and the captured one is used only when
            // none is registered.
            ActivationActivity activity = sCurrentInstance != null ? sCurrentInstance : ActivationActivity.this;
            Intent i = new Intent(activity, HomeActivity.class);
            activity.startActivity(i);

            //Close layout base activity
            activity.finish();

        }

    }

}
