/*
 * Shows the user's saved location reports in a list and lets the user ask for a new location
 * report from a floating button. A ViewModel's filtered reports feed the list adapter, and each
 * update redraws the empty-state warning and the pending-to-send counter. The button checks the
 * daily slot manager and, when the current slot is active, asks the current location emitter for
 * an immediate fix while a progress dialog blocks the screen. A second path uses the fused
 * location client directly: it collects up to three fixes, keeps the best one, and sends it to the
 * intent service through saveLocationData. onStop stops location updates and closes any open
 * dialogs.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.FragmentReportsBinding;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.kotlin.services.location.LocationEmitterProcessor;
import ec.com.inalambrik.localizador.kotlin.services.slot.DailySlotManager;
import ec.com.inalambrik.localizador.localizadorPanels.home.adapters.ReportsAdapter;
import ec.com.inalambrik.localizador.services.LocalizadorInalambrikIntentService;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper;
import ec.com.inalambrik.localizador.utils.LocationUtils;
import ec.com.inalambrik.localizador.welcomePanels.reportDetail.ReportDetailDialogFragment;

import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

import rx.Observable;

import timber.log.Timber;

/**
 * <p>
 * Use the {@link ReportsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReportsFragment extends Fragment implements ReportsAdapter.onReportClickListener {
    private static final String TAG = "ReportsFragment";

    /**
     * Extra keys under which saveLocationData stores each field of the fix in the intent for
     * LocalizadorInalambrikIntentService, so the service must read them with the same strings.
     */
    public static final String REPORT_LATITUDE = "REPORT_latitude";
    public static final String REPORT_LONGITUDE = "notification_longitude";
    public static final String REPORT_ACCURACY = "notification_accuracy";
    public static final String REPORT_ALTITUDE = "notification_altitude";
    public static final String REPORT_SPEED = "notification_speed";
    public static final String REPORT_BEARING = "notification_bearing";
    public static final String REPORT_SATELLITE = "notification_satellite";
    public static final String REPORT_STATUS = "notification_status";
    public static final String REPORT_IS_MOCKED = "notification_is_mocked";

    private
    @Nullable
    FusedLocationProviderClient mFusedLocationClient;
    private
    @Nullable
    LocationRequest mLocationRequest;
    private
    @Nullable
    LocationCallback mLocationCallback;

    /**
     * Cached fix from getLastLocation, passed to the helper as a third candidate when choosing the
     * best location.
     */
    private Location lastKnownLocation;
    /**
     * Best fix so far in the current search; findCurrentLocation resets it to null and
     * handleLocationChanged replaces it on each update.
     */
    public Location lastValidLocation;
    public ProgressDialog progressdialogLocation;
    /**
     * The search ends after numOfUpdates fixes (or earlier on a precise one), with updates every
     * timeInterval ms; numTries counts the fixes received so far.
     */
    public int numOfUpdates = 3;
    public int timeInterval = 7000;
    public int numTries = 0;

    FragmentReportsBinding mBinding;
    ReportsAdapter mAdapter;
    Handler mHandler;
    private ReportsViewModel viewModel;
    public AlertDialog pendingReportsInfoDialog;

    /**
     * Resolved through Koin only on the first getValue call, so nothing is built until the report
     * button is used.
     */
    private final Lazy<DailySlotManager> dailySlotManager = KoinJavaComponent.inject(DailySlotManager.class);
    private final Lazy<LocationEmitterProcessor> locationEmitterProcessor = KoinJavaComponent.inject(LocationEmitterProcessor.class);

    public static ReportsFragment newInstance() {
        ReportsFragment fragment = new ReportsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as the progress dialog can
        // outlive their activity; showProgressDialog checks the dialog's owner activity for this
        // reason.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reports, container, false);
        // Created on the thread running onCreateView, so the delayed FAB restore runs on that
        // thread's looper.
        mHandler = new Handler();

        mBinding.fabReport.setOnClickListener(v -> {
            hideFloatingButtons(container);
            requestImmediateLocation();
        });

        mBinding.pendingReportsInfo.setOnClickListener(v -> {
            if (getActivity() == null) return;
            // An earlier info dialog that is still showing is hidden and dropped before a new one
            // replaces the reference.
            if (pendingReportsInfoDialog != null && pendingReportsInfoDialog.isShowing()) {
                pendingReportsInfoDialog.hide();
                pendingReportsInfoDialog = null;
            }
            pendingReportsInfoDialog = new AlertDialog.Builder(getActivity()).create();
            pendingReportsInfoDialog.setTitle("Sobre reportes pendientes de envío");
            pendingReportsInfoDialog.setMessage("Los reportes pendientes de envío al servidor se enviarán automáticamente en los próximos minutos.");
            pendingReportsInfoDialog.setButton(AlertDialog.BUTTON_POSITIVE, "ACEPTAR", (dialog, which) -> {
                if (pendingReportsInfoDialog != null && pendingReportsInfoDialog.isShowing())
                    pendingReportsInfoDialog.dismiss();
            });
            pendingReportsInfoDialog.show();
        });

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAdapter = new ReportsAdapter(getActivity(), this);
        mBinding.reportsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.reportsRecyclerView.setAdapter(mAdapter);

        viewModel = ViewModelCompat.getViewModel(this, ReportsViewModel.class);
        // The view lifecycle owner removes the observer when the view is destroyed, so a retained
        // fragment does not keep updating a dead binding.
        viewModel.getFilteredReports().observe(getViewLifecycleOwner(), reports -> {
            mAdapter.submitList(reports);
            updateUiBasedOnAdapter();
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops updates that findCurrentLocation may have started, so callbacks do not keep
        // arriving while the fragment is not visible.
        stopLocationUpdate();
        try {
            if (progressdialogLocation != null && progressdialogLocation.isShowing()) {
                progressdialogLocation.dismiss();
            }
            if (pendingReportsInfoDialog != null && pendingReportsInfoDialog.isShowing()) {
                pendingReportsInfoDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the FAB out of the container and disables it so it cannot be tapped again during a
     * request. After 3000 ms it is re-enabled and animated back to the y position saved before the
     * move, over 400 ms.
     */
    public void hideFloatingButtons(final ViewGroup container) {
        final float yFab = mBinding.fabReport.getY();
        mBinding.fabReport.animate().y(yFab - 50f);
        mBinding.fabReport.animate().y(container.getHeight() + 100);
        mBinding.fabReport.setEnabled(false);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delayed runnable can fire after the view is gone, so the binding is
                    // checked first.
                    if (mBinding != null && mBinding.fabReport != null) {
                        mBinding.fabReport.setEnabled(true);
                        mBinding.fabReport.animate().y(yFab).setDuration(400);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    public void showProgressDialog(String title, String message) {
        // The dialog is built once per activity and reused, so title and message come from the
        // first call; later calls only show it again.
        if (progressdialogLocation == null || progressdialogLocation.getOwnerActivity() != getActivity()) {
            progressdialogLocation = new ProgressDialog(getActivity());
            progressdialogLocation.setOwnerActivity(getActivity());
            progressdialogLocation.setTitle(title);
            progressdialogLocation.setMessage(message);
            progressdialogLocation.setCancelable(false);
            progressdialogLocation.setCanceledOnTouchOutside(false);
            progressdialogLocation.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCELAR", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    stopLocationUpdate();
                    if (ReportsFragment.this.progressdialogLocation != null
                            && ReportsFragment.this.progressdialogLocation.isShowing()) {
                        ReportsFragment.this.progressdialogLocation.dismiss();
                    }
                }
            });
        }
        progressdialogLocation.show();
    }

    /**
     * Requests go out only while the daily slot manager reports the current slot as active;
     * otherwise a toast explains the refusal. The emitter's completion callback closes the
     * progress dialog.
     */
    private void requestImmediateLocation() {
        final boolean isCurrentSlotActive = dailySlotManager.getValue().isCurrentSlotActive();
        if (isCurrentSlotActive) {
            Timber.d("Calendar is ACTIVE. Allowing immediate location request");
            showProgressDialog("Por Favor espere", "Obteniendo Ubicación. Por favor no cerrar la aplicación.\n\nSe recomienda estar con vista al cielo y/o desactivar cualquier opción de 'Ahorro de Batería' activo en su dispositivo.");
            locationEmitterProcessor.getValue().getCurrentEmitter().requestImmediateLocation(() -> {
                progressdialogLocation.dismiss();
            });
        } else {
            Timber.w("The calendar is INACTIVE. Ignoring immediate location request");
            Toast.makeText(getContext(), "El calendario está inactivo. No se puede solicitar la ubicación", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts a fresh search: it clears the previous fixes and the try count, then builds a
     * high-accuracy request that lasts at most numOfUpdates fixes. With the defaults, updates come
     * every 7000 ms, no faster than every 3500 ms, and there are 3 of them.
     */
    private void findCurrentLocation() {
        showProgressDialog("Por Favor espere", "Obteniendo Ubicación. Por favor no cerrar la aplicación.\n\nSe recomienda estar con vista al cielo y/o desactivar cualquier opción de 'Ahorro de Batería' activo en su dispositivo.");
        lastValidLocation = null;
        lastKnownLocation = null;
        numTries = 0;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@Nullable LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location location = locationResult != null ? locationResult.getLastLocation() : null;
                if (location != null) {
                    handleLocationChanged(location);
                }
            }
        };
        try {
            Log.i(TAG, "REPORTS-FRAGMENT Buscando posiciones fused location....");
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(timeInterval);
            mLocationRequest.setFastestInterval(timeInterval / 2);
            mLocationRequest.setNumUpdates(numOfUpdates);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            FragmentActivity activity = getActivity();
            // Sin permiso de ubicación fina ni aproximada no se buscan posiciones
            if (activity != null
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    ) {
                Toast.makeText(getActivity(), R.string.no_location_permission_granted,
                        Toast.LENGTH_SHORT
                ).show();
                return;
            }

            // The last known location is fetched first to use as a fallback candidate. Updates are
            // requested on success and on failure, so the search starts in both cases.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(@Nullable Location location) {
                    if (location != null) {
                        ReportsFragment.this.lastKnownLocation = location;
                        Log.i(TAG, "REPORTS-FRAGMENT: LastKnownLocation "
                                + ReportsFragment.this.lastKnownLocation.getLatitude() + ",LON="
                                + ReportsFragment.this.lastKnownLocation.getLongitude() + ", ACCU="
                                + ReportsFragment.this.lastKnownLocation.getAccuracy());
                    }
                    try {
                        // Task listeners added without an executor run on the main thread, so
                        // Looper.myLooper() here gives the main looper and the callback runs there
                        // too.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper()
                        );
                    } catch (SecurityException e) {
                        //Chequea por permisos de location.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    try {
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper()
                        );
                    } catch (SecurityException e1) {
                        e1.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per fix. The helper compares the previous best, the new fix and the last known
     * location and returns the best of them. Example: on the first fix with accuracy 45 m,
     * numTries becomes 1 of 3 and the search goes on. If the second fix gives a best accuracy of
     * 20 m, numTries jumps to 3 and the search ends early.
     */
    private void handleLocationChanged(Location location) {
        numTries++;
        Log.i(TAG, "REPORTS-FRAGMENT"
                + " TRY="
                + numTries
                + " OF "
                + numOfUpdates + ", "
                + location.getLatitude() + ",LON="
                + location.getLongitude() + ", ACCU="
                + location.getAccuracy()
        );
        lastValidLocation = LocalizadorInalambrikServiceHelper.getBestLocationFromCoordinates(
                lastValidLocation, location, lastKnownLocation
        );
        // A best fix within 30 m is good enough, so numTries is forced to the limit to finish at
        // once.
        if (lastValidLocation != null && lastValidLocation.getAccuracy() <= 30f)
            numTries = numOfUpdates;
        if (numTries >= numOfUpdates) {
            if (progressdialogLocation != null && progressdialogLocation.isShowing()) {
                progressdialogLocation.dismiss();
            }
            stopLocationUpdate();
            if (lastValidLocation != null) {
                Log.i(TAG, "REPORTS-FRAGMENT LF=" +
                        lastValidLocation.getLatitude() + ",LON=" +
                        lastValidLocation.getLongitude() + ", ACCU=" +
                        lastValidLocation.getAccuracy()
                );
                saveLocationData(lastValidLocation);
            } else {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setTitle("Ubicación Inválida")
                            .setMessage("No se pudo obtener una ubicación válida. Se recomienda estar con vista al cielo y/o estar conectado a la red. ¿Desea intentar nuevamente?")
                            .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    findCurrentLocation();
                                }
                            })
                            .setNegativeButton("No", null)
                            .create()
                            .show();
                }
            }
        }
    }

    /**
     * Does nothing without an attached activity or a location. Otherwise it packs the fix into an
     * intent with action "report_fragment" and hands it to the intent service. The status code
     * comes from the helper, based on latitude, longitude and accuracy, and the mock flag from
     * LocationUtils.
     */
    public void saveLocationData(Location location) {
        Activity activity = getActivity();
        if (activity == null || location == null) {
            return;
        }
        Intent intent = new Intent(activity, LocalizadorInalambrikIntentService.class);
        intent.setAction("report_fragment");
        intent.putExtra(REPORT_LATITUDE, location.getLatitude());
        intent.putExtra(REPORT_LONGITUDE, location.getLongitude());
        intent.putExtra(REPORT_ACCURACY, location.getAccuracy());
        intent.putExtra(REPORT_ALTITUDE, location.getAltitude());
        intent.putExtra(REPORT_SPEED, location.getSpeed());
        intent.putExtra(REPORT_BEARING, location.getBearing());
        intent.putExtra(REPORT_SATELLITE, (short) 9);
        intent.putExtra(REPORT_STATUS, LocalizadorInalambrikServiceHelper.getReportStatusCode(
                location.getLatitude(),
                location.getLongitude(),
                location.getAccuracy()
        ));
        intent.putExtra(REPORT_IS_MOCKED, LocationUtils.Companion.isLocationMocked(location));
        activity.startService(intent);
        Toast.makeText(activity, "Ubicación obtenida correctamente.", Toast.LENGTH_LONG).show();
    }

    /**
     * Can be called when no search was ever started, because the client stays null until
     * findCurrentLocation sets it. Errors from removal are logged and not rethrown.
     */
    private void stopLocationUpdate() {
        try {
            Log.i(TAG, "REPORTS-FRAGMENT " + "Stopping location updates. ");
            if (mFusedLocationClient != null) {
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }
        } catch (Exception e) {
            //Chequea aquí por permisos de location
            Log.e(TAG, "Lost location permission. Could not remove updates. " + e.getMessage());
        }
    }

    /**
     * Runs after each list submission and reads the adapter's current items. An empty or null list
     * shows the warning and hides both the list and the pending box.
     */
    private void updateUiBasedOnAdapter() {
        if (mAdapter == null || mBinding == null) return;

        List<Report> reports = mAdapter.getItemList();
        if (reports == null || reports.isEmpty()) {
            mBinding.noResultsFoundWarning.setVisibility(View.VISIBLE);
            mBinding.reportsRecyclerView.setVisibility(View.GONE);
            mBinding.pendingReportsContainer.setVisibility(View.GONE);
            return;
        }

        mBinding.noResultsFoundWarning.setVisibility(View.GONE);
        mBinding.reportsRecyclerView.setVisibility(View.VISIBLE);

        // Contar reportes pendientes (sent == 0)
        int pendingCount = Observable.from(reports)
                .filter(r -> r.sent == 0)
                .toList()
                .toBlocking()
                .first()
                .size();

        mBinding.pendingReportsContainer.setVisibility(pendingCount > 0 ? View.VISIBLE : View.GONE);
        // %s accepts both the "99+" string and the integer. For example, 120 pending shows
        // "Pendientes de envío: 99+" and 5 shows "Pendientes de envío: 5".
        mBinding.pendingReportsTextview.setText(String.format(
                "Pendientes de envío: %s",
                pendingCount >= 100 ? "99+" : pendingCount
        ));
    }

    /**
     * An id of 0 opens nothing; any other id opens the detail dialog for that report. Errors while
     * showing it are printed and not rethrown.
     */
    @Override
    public void onReportClick(int id, double latitude, double longitude) {
        if (id == 0) {
            return;
        }
        try {
            ReportDetailDialogFragment readDialog = ReportDetailDialogFragment.newInstance(id);
            readDialog.show(getFragmentManager(), "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
