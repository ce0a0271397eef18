/*
 * Lists sites from SitesViewModel in a ReportsAdapter and opens CreateSiteActivity from a floating
 * button. The sites LiveData drives the progress bar, the list and the empty-state error. A
 * separate server-time flag decides whether the create button is shown at all.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.FragmentSitesBinding;
import ec.com.inalambrik.localizador.localizadorPanels.createsite.CreateSiteActivity;
import ec.com.inalambrik.localizador.localizadorPanels.home.adapters.ReportsAdapter;

import org.koin.java.KoinJavaComponent;

/**
 * <p>
 * Use the {@link SitesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SitesFragment extends Fragment {

    FragmentSitesBinding mBinding;
    ReportsAdapter mAdapter;
    private SitesViewModel viewModel;

    public static SitesFragment newInstance() {
        SitesFragment fragment = new SitesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sites, container, false);
        mBinding.fab.setOnClickListener(v -> startActivity(new Intent(getActivity(), CreateSiteActivity.class)));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taken straight from Koin rather than through a ViewModel provider as ReportsFragment
        // does.
        viewModel = KoinJavaComponent.get(SitesViewModel.class);

        // A null click listener is passed, so this list gives the adapter no click callback.
        mAdapter = new ReportsAdapter(getActivity(), null);
        mBinding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.list.setAdapter(mAdapter);

        // The progress bar hides on the first emission, whatever it contains; a null or empty list
        // shows the error view instead of leaving the list blank.
        viewModel.getSites().observe(getViewLifecycleOwner(), reports -> {
            mBinding.progressBar.setVisibility(View.GONE);
            mAdapter.submitList(reports);
            if (reports == null || reports.isEmpty()) {
                mBinding.error.setVisibility(View.VISIBLE);
            } else {
                mBinding.error.setVisibility(View.GONE);
            }
        });

        viewModel.isServerTimeSet().observe(getViewLifecycleOwner(), isServerTimeSet -> {
            // New sites can be created only after the server time is known; until then the button
            // is hidden.
            mBinding.fab.setVisibility(isServerTimeSet ? View.VISIBLE : View.GONE);
        });
    }
}
