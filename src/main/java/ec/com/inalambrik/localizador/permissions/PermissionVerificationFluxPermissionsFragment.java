/*
 * Lists each permission and device setting the app needs, with a request button for each, plus a
 * Next button that tells the host it may close. Every status shown comes from a
 * PermissionVerificationFluxPermissionsView snapshot built by refreshPermissionStatusOnPanel. The
 * snapshot is rebuilt on every resume and whenever a permission request given the shared listener
 * reports a grant or a denial. Alarm-scheduling and battery-optimization requests are not given
 * the listener, so their status updates only on the next resume. The host is expected to implement
 * PermissionVerificationFluxOptionsListener and is cast to it in onAttach.
 */
package ec.com.inalambrik.localizador.permissions;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gun0912.tedpermission.PermissionListener;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationPermissionRequestBinding;
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.services.helpers.DeviceSetupHelper;
import ec.com.inalambrik.localizador.utils.DeviceUtils;
import ec.com.inalambrik.localizador.utils.PermissionUtils;

import java.util.List;

public class PermissionVerificationFluxPermissionsFragment extends Fragment{

    private FragmentPermissionVerificationPermissionRequestBinding mBinding;
    private PermissionVerificationFluxOptionsListener mListener;
    private PermissionListener mPermissionListener;

    private boolean mUserIsActivated;

    /**
     * The OS version is stored in the arguments bundle, which the FragmentManager keeps when it
     * recreates the fragment.
     */
    public static PermissionVerificationFluxPermissionsFragment newInstance(int androidOSVersion) {

        Bundle args = new Bundle();
        args.putInt("ANDROID_OS_VERSION", androidOSVersion);

        PermissionVerificationFluxPermissionsFragment fragment = new PermissionVerificationFluxPermissionsFragment();
        fragment.setArguments(args);

        return fragment;

    }


    /**
     * A public no-argument constructor lets the framework recreate the fragment. Callers should
     * use newInstance to supply arguments.
     */
    public PermissionVerificationFluxPermissionsFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once and shared by every request that accepts a callback. Both outcomes only
        // re-read the current state; neither one navigates.
        mPermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                refreshPermissionStatusOnPanel();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                refreshPermissionStatusOnPanel();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated without attaching, because the FragmentManager adds it to the
        // container. setActions must run after this line because it dereferences mBinding.
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_permission_verification_permission_request,container,false);
        setActions();

        return mBinding.getRoot();
    }

    private void setActions() {

        mBinding.permissionForLocationContainer.askForLocationPermissionAction.setOnClickListener(view -> askForLocationPermission());

        mBinding.permissionForLocationContainer.askForBackgroundLocationPermissionAction.setOnClickListener(view -> askForBackgroundLocationPermission());

        // Only the activity is passed here, so this request reports no result and its status
        // refreshes in onResume.
        mBinding.permissionForAlarmContainer.askForScheduleAlarmPermissionAction.setOnClickListener(view -> PermissionUtils.Companion.askForScheduleAlarmPermission(requireActivity()));

        mBinding.permissionForAlarmContainer.permissionAlarmHelpLink.setOnClickListener(view -> {
            DeviceUtils.Companion.openInBrowser(requireActivity(), "https://support.vendor.example/support/solutions/articles/5000889600-c%C3%B3mo-activar-correctamente-el-permiso-de-alarma-planificaci%C3%B3n-de-alarmas-");
        });

        mBinding.permissionForActivityRecognitionContainer.askForActivityRecognitionPermissionAction.setOnClickListener(view -> PermissionUtils.Companion.askForActivityRecognitionPermission(mPermissionListener));

        mBinding.permissionForNotificationsContainer.askForNotificationsPermissionAction.setOnClickListener(view -> PermissionUtils.Companion.askForNotificationsPermission(requireActivity(), mPermissionListener));

        mBinding.permissionForDisableBatteryOptimizationContainer.askToDisableBatteryOptimizationAction.setOnClickListener(view -> askToDisableBatteryOptimization());

        // mListener is null if the host could not be cast in onAttach, and then the button does
        // nothing.
        mBinding.btnSiguiente.setOnClickListener(view -> {

            if(mListener == null) {
                return;
            }
            mListener.onLastStepClick();

        });

        mBinding.permissionForLocationContainer.permissionLocationHelpLink.setOnClickListener(view -> DeviceUtils.Companion.openInBrowser(getActivity(), "https://support.vendor.example/support/solutions/articles/5000869915-c%C3%B3mo-activar-correctamente-el-permiso-de-ubicaci%C3%B3n"));

        mBinding.goToPrivacyPolicyLink.setOnClickListener(view -> DeviceUtils.Companion.openInBrowser(getActivity(), "https://www.vendor.example/politica-de-privacidad-para-aplicaciones-moviles/"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For an already activated user, the panel shows the once-activated instruction text
        // together with the icon. Otherwise it shows the general instructions and hides the icon.
        mUserIsActivated = DeviceSetupHelper.userIsActivated(getActivity());

        mBinding.permissionMissingInstructionsTextView.setText(
                mUserIsActivated ? R.string.permission_missing_once_activated_description : R.string.permission_isntructions);
        mBinding.permissionMissingInstructionsIcon.setVisibility(mUserIsActivated ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface causes a cast failure that is printed and
        // swallowed, which leaves mListener null.
        try {
            mListener = (PermissionVerificationFluxOptionsListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes the user made outside the app, such as in system
        // settings.
        refreshPermissionStatusOnPanel();
    }

    private void refreshPermissionStatusOnPanel() {
        // Returns when the fragment has no activity, because most of the checks below need a
        // context.
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return ;
        }

        // A new snapshot is built on each refresh rather than mutating the one already bound.
        PermissionVerificationFluxPermissionsView view = new PermissionVerificationFluxPermissionsView();
        view.permissionsForAllRequiredGranted = PermissionHelper.mandatoryPermissionsNeededAreGranted(activity);
        view.permissionForLocationGranted = PermissionHelper.permissionAreGrantedForLocationNotConsideringBackgroundPermission();
        view.permissionForBackgroundLocationGranted = PermissionHelper.permissionAreGrantedForLocationWithBackgroundPermission();
        view.permissionForScheduleAlarmGranted = PermissionHelper.permissionAreGrantedForSchedulingAlarms(activity);
        view.permissionForActivityRecognitionGranted = PermissionHelper.permissionAreGrantedForActivityRecognition();
        view.permissionForNotificationsGranted = PermissionHelper.permissionAreGrantedForNotifications(activity);
        view.batteryOptimizationIsDisabled = DeviceUtils.Companion.isBatteryOptimizationDisabled(activity);

        //Refrescar view models
        mBinding.setViewModel(view);
        // Each included section layout has its own viewModel variable, so the same snapshot must
        // be set on every section as well as on the root.
        mBinding.permissionForAlarmContainer.setViewModel(view);
        mBinding.permissionForLocationContainer.setViewModel(view);
        mBinding.permissionForActivityRecognitionContainer.setViewModel(view);
        mBinding.permissionForNotificationsContainer.setViewModel(view);
        mBinding.permissionForDisableBatteryOptimizationContainer.setViewModel(view);
    }

    /*LOCATION PERMISSION CALL DIALOG*/
    public void askForLocationPermission() {
        // Coarse and fine location are requested together. The text tells the user to enable
        // precise location in settings.
        PermissionHelper.askForPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, mPermissionListener,
                "Es necesario otorgar el permiso de Ubicación en modo Preciso.\n\nPara otorgar el permiso ir a [Ajustes] > [Permisos] (o Accesos) > Habilitar permiso de \"Ubicación\".\n\nAsegurar que la ubicación sea PRECISA (puede encontrar esta opción en la parte inferior del permiso de Ubicación).");
    }

    public void askForBackgroundLocationPermission() {
        // Background location is a separate runtime permission only from Android 10, so on older
        // versions the click does nothing.
        if(!DeviceUtils.Companion.isAndroid10orAbove()) {
            return;
        }

        PermissionHelper.askForPermission("android.permission.ACCESS_BACKGROUND_LOCATION", mPermissionListener,
                "Es necesario otorgar el permiso de Ubicación para todo el tiempo.\n\nPara otorgar el permiso ir a [Ajustes] > [Permisos] (o Accesos) > Ubicación > Escoger \"Permitir Siempre\" (o \"Permitir todo el tiempo\").");
    }

    /**
     * Unlike the location requests, this one takes no listener. The new state is read when the
     * fragment resumes.
     */
    private void askToDisableBatteryOptimization() {
        DeviceUtils.Companion.requestBatteryOptimizationDisable(getActivity());
    }

}
