/*
 * First step of the flow: shows a welcome layout whose Next button calls onWelcomeClick on the
 * host so it advances to the permission step. The listener is taken from the activity in
 * onActivityCreated, and only when the activity implements the interface. Otherwise it stays null
 * and the button just logs.
 */
package ec.com.inalambrik.localizador.permissions;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.FragmentPermissionVerificationFluxWelcomeBinding;

public class PermissionVerificationFluxWelcomeFragment extends Fragment{

    private static final String TAG = PermissionVerificationFluxWelcomeFragment.class.getSimpleName();

    private FragmentPermissionVerificationFluxWelcomeBinding mBinding;
    private PermissionVerificationFluxOptionsListener mListener;


    /**
     * Passes an empty arguments bundle, since the welcome step needs no parameters.
     */
    public static PermissionVerificationFluxWelcomeFragment newInstance() {

        Bundle args = new Bundle();

        PermissionVerificationFluxWelcomeFragment fragment = new PermissionVerificationFluxWelcomeFragment();
        fragment.setArguments(args);

        return fragment;

    }


    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public PermissionVerificationFluxWelcomeFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_permission_verification_flux_welcome,container,false);

        // The click handler logs first and only then checks for a host, so a press is logged even
        // when nothing happens.
        mBinding.btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Se presiono continuar");

                if(mListener == null) {
                    return;
                }

                mListener.onWelcomeClick();
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An instanceof check is used instead of a cast inside try/catch, so a host that does not
        // implement the interface simply leaves mListener null. This runs after onCreateView.
        if(getActivity() instanceof PermissionVerificationFluxOptionsListener) {
            mListener = (PermissionVerificationFluxOptionsListener)getActivity();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
