/*
 * Shows a screen for a user the server has marked as deactivated, where the user can close it and
 * go home or, after confirming, ask the view model to restore the app. The view model reports the
 * restore outcome as a LoadState that this activity observes. Loading toggles the binding's
 * loading flag, Success goes home and Error shows its message in a dialog. On every resume the
 * activity rechecks two preference flags and leaves for home once neither is set.
 */
package ec.com.inalambrik.localizador.localizadorPanels.others;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.ActivityUserWasDeactivatedInServerBinding;
import ec.com.inalambrik.localizador.domain.LoadState;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.utils.AlertDialogUtils;
import ec.com.inalambrik.localizador.utils.ToolbarUtils;

import org.koin.java.KoinJavaComponent;

public class UserWasDeactivatedInServerActivity extends AppCompatActivity {

    ActivityUserWasDeactivatedInServerBinding mBinding;
    private UserWasDeactivatedInServerViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_user_was_deactivated_in_server);
        ToolbarUtils.Companion.setToolbar(mBinding.toolbar,this, getString(R.string.app_name),true);

        // The view model is resolved from the Koin container rather than from an Android
        // ViewModelProvider.
        viewModel = KoinJavaComponent.get(UserWasDeactivatedInServerViewModel.class);

        mBinding.closeAction.setOnClickListener(view -> {

            goToHome();

        });

        // The restore call sits behind a confirmation dialog because the message warns that all
        // prior device configuration is erased and cannot be undone.
        mBinding.restoreAppAction.setOnClickListener(view -> {
            new AlertDialog.Builder(UserWasDeactivatedInServerActivity.this)
            .setTitle(R.string.restore_app)
            .setMessage("Se eliminarán todas las configuraciones anteriores del dispositivo para permitir su reactivación desde cero. Esta acción no se puede deshacer.\n\n¿Desea continuar?")
            .setPositiveButton(R.string.confirm, (dialog, which) -> {
                // The result is not handled here. It arrives asynchronously through the observer
                // registered below.
                viewModel.restoreApp();
                dialog.dismiss();
            })
            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
            .show();
        });

        viewModel.getRestoreAppResult().observe(UserWasDeactivatedInServerActivity.this, loadState -> {
            // Only the Loading state sets the flag to true, so Success and Error both clear any
            // progress indicator before they are handled.
            mBinding.setIsLoading(loadState instanceof LoadState.Loading);

            if(loadState instanceof LoadState.Success) {
                goToHome();
            } else if(loadState instanceof LoadState.Error) {
                AlertDialogUtils.Companion.showSimpleMessageDialog(this, ((LoadState.Error) loadState).getErrorMessage());
            }
        });

    }

    /**
     * Runs on every resume, including the first one right after onCreate. The user stays on this
     * screen while either preference flag is still true, and only leaves when both are false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //Si el usuario ya no ha sido desactivado simple debemos de navegar a home o salir.
        if(!PreferencesManager.userWasDeactivatedInServer(this) && !PreferencesManager.getDeviceHasBeenDeactivated(this)) {
            //Llevar al usuario al home
            goToHome();
        }
    }

    /**
     * finish() follows the launch so this screen is removed from the back stack and Back from home
     * cannot return to it.
     */
    private void goToHome() {
        HomeActivity.launch(UserWasDeactivatedInServerActivity.this);
        finish();
    }
}
