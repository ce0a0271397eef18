/*
 * Shows the permission list on its own under a toolbar, with no welcome step and no stepper. The
 * permission fragment's Next button calls onLastStepClick, which closes this activity.
 * onWelcomeClick does nothing because no welcome fragment is hosted here.
 */
package ec.com.inalambrik.localizador.permissions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.utils.ToolbarUtils;

public class PermissionVerificationOnceActivatedPanel extends AppCompatActivity implements PermissionVerificationFluxOptionsListener {

    /**
     * Builds an explicit intent for this activity. The caller is responsible for starting it.
     */
    public static Intent launchIntent(Context context) {
        Intent i = new Intent(context, PermissionVerificationOnceActivatedPanel.class);
        return i;
    }

    PermissionVerificationFluxPermissionsFragment mVerificationPermissionsFragment;
    private int mCurrentAndroidVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set up content
        setContentView(R.layout.activity_permission_verification_once_activated_panel);

        // The layout is set without data binding, so the toolbar is looked up by id.
        Toolbar mToolbar = findViewById(R.id.toolbar);

        ToolbarUtils.Companion.setToolbar(mToolbar, this, getString(R.string.app_name), true);

        mCurrentAndroidVersion = PermissionHelper.getAndroidOSVersion();

        // The tag lookup reuses a fragment the FragmentManager restored after recreation instead
        // of adding a second copy.
        mVerificationPermissionsFragment = (PermissionVerificationFluxPermissionsFragment) getSupportFragmentManager().findFragmentByTag("permission");

        if (mVerificationPermissionsFragment == null) {

            mVerificationPermissionsFragment = PermissionVerificationFluxPermissionsFragment.newInstance(mCurrentAndroidVersion);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            R.id.permission_verification_fragment_container,
                            mVerificationPermissionsFragment,
                            "permission")
                    .commit();
        }
    }


    @Override
    public void onWelcomeClick() {
        //NA
    }

    /**
     * The permission fragment's Next button leads here and closes the panel whatever the
     * permission state.
     */
    @Override
    public void onLastStepClick() {
        finish();
    }

}
