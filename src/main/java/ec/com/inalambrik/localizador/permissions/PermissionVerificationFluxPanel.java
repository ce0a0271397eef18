/*
 * Hosts a two-step onboarding flow: a welcome fragment as step 1, then a permission list as step
 * 2, both placed in one container, with a four-position stepper kept in sync. The current step
 * lives in a field that is written to the saved state and read back in onCreate, so recreation
 * reopens the same step. refreshFragmentStep checks activation first and closes the panel as soon
 * as the user is active. Fragments drive progress through the listener interface: onWelcomeClick
 * advances to step 2 and onLastStepClick finishes. Back presses are swallowed, so leaving depends
 * on those callbacks or on activation.
 */
package ec.com.inalambrik.localizador.permissions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.ActivityPermissionVerificationFluxPanelBinding;
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.services.helpers.DeviceSetupHelper;
import ec.com.inalambrik.localizador.utils.ToolbarUtils;

public class PermissionVerificationFluxPanel extends AppCompatActivity implements PermissionVerificationFluxOptionsListener{

    ActivityPermissionVerificationFluxPanelBinding mBinding;

    /**
     * Builds an explicit intent for this activity. The caller is responsible for starting it.
     */
    public static Intent launchIntent(Context context) {
        Intent i = new Intent(context, PermissionVerificationFluxPanel.class);
        return i;
    }

    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    public String TAG = this.getClass().getSimpleName();

    PermissionVerificationFluxWelcomeFragment mWelcomeFragment;
    PermissionVerificationFluxPermissionsFragment mVerificationPermissionsFragment;
    private int mCurrentAndroidVersion;
    /**
     * Static, so the value is shared across instances and readable from other classes. It is
     * overwritten on each refreshFragmentStep call.
     */
    public static boolean mUserIsActive = false;

    private static final String CURRENT_STEP = "CURRENT_STEP";
    private int currentStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_permission_verification_flux_panel);

        ToolbarUtils.Companion.applyBottomInsetsToRoot(this);

        mCurrentAndroidVersion = PermissionHelper.getAndroidOSVersion();

        // Defaults to the welcome step. A saved step replaces it, and a bundle without the key
        // keeps 1.
        currentStep = 1;
        if(savedInstanceState != null) {//Ya se ha desplegado el panel, se envia el paso actual.
            currentStep = savedInstanceState.containsKey(CURRENT_STEP) ? savedInstanceState.getInt(CURRENT_STEP,currentStep) : currentStep;
        }
        setInalambrikStepperCurrentStep(currentStep);
        refreshFragmentStep();
    }

    public void refreshFragmentStep() {
        // Re-read on every refresh, so activation that happens between steps also closes the
        // panel.
        mUserIsActive = DeviceSetupHelper.userIsActivated(this);

        if(mUserIsActive) {
            //Continuar a la app, el usuario esta activo
            finish();
            // Returns so that no fragment transaction is started on an activity that is finishing.
            return;
        }

        if(currentStep == 1) {//Mostrar step 1

            //Mostrar fragment de bienvenida
            mWelcomeFragment = (PermissionVerificationFluxWelcomeFragment) getSupportFragmentManager().findFragmentByTag("welcome");

            // The tag lookup reuses a fragment the FragmentManager restored after recreation, so
            // its state is kept instead of being replaced by a fresh instance.
            if (mWelcomeFragment == null) {

                mWelcomeFragment = PermissionVerificationFluxWelcomeFragment.newInstance();

                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(
                                R.id.permission_verification_flux_container,
                                mWelcomeFragment,
                                "welcome")
                        .commit();
            }

        } else if(currentStep == 2) {//Mostrar step 2

            //Mostrar listado de permisos.
            mVerificationPermissionsFragment = (PermissionVerificationFluxPermissionsFragment) getSupportFragmentManager().findFragmentByTag("permission");

            // Going from step 1 to step 2 finds no "permission" fragment, so replace swaps out the
            // welcome fragment in the same container.
            if (mVerificationPermissionsFragment == null) {

                mVerificationPermissionsFragment = PermissionVerificationFluxPermissionsFragment.newInstance(mCurrentAndroidVersion);

                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(
                                R.id.permission_verification_flux_container,
                                mVerificationPermissionsFragment,
                                "permission")
                        .commit();
            }

        }

    }

    /**
     * An empty override that does not call super, so Back neither finishes the activity nor pops
     * fragments.
     */
    @Override
    public void onBackPressed() {
        //No se permite el uso del botón physical back button
    }

    @Override
    public void onWelcomeClick() {

        // Step values other than 1 and 2 fall through both branches of refreshFragmentStep and
        // leave the container unchanged.
        currentStep = 2;
        setInalambrikStepperCurrentStep(currentStep);
        refreshFragmentStep();
    }

    @Override
    public void onLastStepClick() {
        Log.d(TAG, "Goint to last step");

        //El usuario puede proceder, no se requiere volver a bienvenida, finalizar el panel.
        finish();
    }

    /**
     * Updates the stepper header. A label is hidden once the step has passed it; for example, step
     * 2 hides step1Textview and leaves labels 2 to 4 visible. Images are set only for steps 1 and
     * 2, and any other step leaves them as they were. Returns early if the binding or the included
     * stepper is not yet available.
     */
    private void setInalambrikStepperCurrentStep(int step) {

        //Validate views are bound
        if(mBinding == null || mBinding.inalambrikStepperControl == null) {
            return;
        }


        //Set visibilities
        mBinding.inalambrikStepperControl.step1Textview.setVisibility(step > 1 ? View.GONE : View.VISIBLE);
        mBinding.inalambrikStepperControl.step2Textview.setVisibility(step > 2 ? View.GONE : View.VISIBLE);
        mBinding.inalambrikStepperControl.step3Textview.setVisibility(step > 3 ? View.GONE : View.VISIBLE);
        mBinding.inalambrikStepperControl.step4Textview.setVisibility(step > 4 ? View.GONE : View.VISIBLE);

        //Set circle indicator
        switch (step) {

            // Step 1 marks the first circle as current and the other three as pending.
            case 1:
                mBinding.inalambrikStepperControl.step1Imageview.setImageResource(R.drawable.stepper_current_step);
                mBinding.inalambrikStepperControl.step2Imageview.setImageResource(R.drawable.stepper_pending_step);
                mBinding.inalambrikStepperControl.step3Imageview.setImageResource(R.drawable.stepper_pending_step);
                mBinding.inalambrikStepperControl.step4Imageview.setImageResource(R.drawable.stepper_pending_step);

                break;
            // Step 2 marks the first circle as done, the second as current and the last two as
            // pending.
            case 2:
                mBinding.inalambrikStepperControl.step1Imageview.setImageResource(R.drawable.stepper_success_step);
                mBinding.inalambrikStepperControl.step2Imageview.setImageResource(R.drawable.stepper_current_step);
                mBinding.inalambrikStepperControl.step3Imageview.setImageResource(R.drawable.stepper_pending_step);
                mBinding.inalambrikStepperControl.step4Imageview.setImageResource(R.drawable.stepper_pending_step);

                break;
            default:
                break;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the same step after recreation.
        outState.putInt(CURRENT_STEP, currentStep);
    }
}
