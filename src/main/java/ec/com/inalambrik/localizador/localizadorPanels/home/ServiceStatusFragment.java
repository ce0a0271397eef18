/*
 * Shows the state of the background location service on a home panel and offers shortcuts to fix
 * device settings that would stop it from reporting. onCreateView inflates the binding and
 * onActivityCreated wires the click handlers. onResume always starts a timer that reads a
 * ServiceStatus snapshot from the running service every 5 seconds and redraws the panel through
 * updateUi. It then either shows a deactivated-device notice and stops, or starts a diagnostic and
 * checks notification permission. Two AsyncTasks handle the slower checks: one probes internet
 * access over HTTP, the other collects battery, GPS and permission flags to toggle warning
 * banners. onPause cancels both tasks and onStop stops the timer and closes dialogs.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home;

import VeldeTia.Android.DateFunctions;
import VeldeTia.Android.DeviceLocation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.FragmentServiceStatusBinding;
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.services.LocalizadorInalambrikService;
import ec.com.inalambrik.localizador.services.helpers.DeviceInfoHelper;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper;
import ec.com.inalambrik.localizador.welcomePanels.requestbatteryoptimization.OptimizacionActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Its fields are shared between lifecycle callbacks, the polling timer and the two AsyncTasks.
 * View work from the timer is posted to the main thread, and AsyncTask runs onPreExecute and
 * onPostExecute there too.
 */
public class ServiceStatusFragment extends Fragment {
    static final String LOG_TAG = ServiceStatusFragment.class.getSimpleName();
    /**
     * Replaced on each registerReceiver call and cancelled in unregisterReceiver. Its background
     * thread only posts work to mHandler and never touches views itself.
     */
    Timer mTimer;
    /**
     * Built in registerReceiver with the no-argument constructor, so it binds to the calling
     * thread's Looper. That is the main thread when called from onResume, which lets the posted
     * runnables update views.
     */
    Handler mHandler;
    /**
     * True on API 22 (LOLLIPOP_MR1) and below. updateUi then shows separate GPS and network ON/OFF
     * rows taken from the service's own flags. All three version flags are computed once, when the
     * instance is created.
     */
    boolean isAtLeastAndroid5Version = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    /**
     * Covers API 23 through 27 inclusive. updateUi shows a single location-mode label built from
     * both providers.
     */
    boolean isAndroid6To8Version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1;
    /**
     * Matches API 28 only. Devices on API 29 and above fall through to the last branch in
     * updateUi, which looks only at the background location permission.
     */
    boolean isAndroid9Version = Build.VERSION.SDK_INT == Build.VERSION_CODES.P;

    /**
     * Set in onCreateView. Most callbacks and task hooks return early when it is null, so work
     * that finishes after the view is gone does nothing.
     */
    FragmentServiceStatusBinding mBinding;
    /**
     * Latest snapshot pulled from the service by the polling timer. It is null until the first
     * successful poll, and updateUi draws nothing until then.
     */
    ServiceStatus mServiceStatus;

    /**
     * Only one task of each kind is tracked. Starting a new check cancels the one held here before
     * replacing it.
     */
    CheckConnectionStatusAsyncTask mCheckConnectivityAsyncTask;
    SystemDiagnosticAsyncTask mSystemDiagnosticAsyncTask;

    /**
     * Kept in fields so button handlers and onStop can dismiss the dialog that is currently
     * showing.
     */
    AlertDialog batterySaverAlertDialog;
    AlertDialog locationDisabledAlertDialog;
    AlertDialog locationPermissionWhileInUseAppAlertDialog;

    /**
     * Attaches an empty arguments bundle, and no argument is read anywhere in this class.
     */
    public static ServiceStatusFragment newInstance() {
        ServiceStatusFragment fragment = new ServiceStatusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_status, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        // With no host activity the method returns before any listener is set, so the buttons stay
        // inert for this view.
        if (activity == null) return;

        // The update banner is made visible and wired only when the helper reports that a newer
        // version is needed. Otherwise it keeps its layout-defined visibility.
        if (DeviceInfoHelper.needAppVersionUpdate(getActivity())) {
            mBinding.includeNewVersionAvailableContainer.updateAvailableContainer.setVisibility(View.VISIBLE);

            mBinding.includeNewVersionAvailableContainer.updateAvailableContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = getActivity();
                    if (context == null) return;
                    String appPackageName = context.getPackageName();
                    // First tries the store app through the market scheme. If no activity handles
                    // that URI, it opens the web store page for the same package id.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });

            mBinding.includeNewVersionAvailableContainer.closeUpdateAvailableMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBinding == null) return;
                    mBinding.includeNewVersionAvailableContainer.updateAvailableContainer.setVisibility(View.GONE);
                }
            });
        }

        mBinding.generalInformation.checkConnectivityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkConnectionStatus();
            }
        });

        // Opens the battery-optimization screen. The banner itself is re-evaluated by the
        // diagnostic that onResume runs when the user comes back.
        mBinding.includeIgnoreBatteryOptimizationContainer.ignoreBatteryOptimizationAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OptimizacionActivity.class);
                startActivity(intent);
            }
        });

        mBinding.includeLocationHighAccuracyIsDisabledContainer.highAccuracyLocationIsDisabledAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getActivity();

                if (context == null) return;

                // Checks that some activity can handle the location settings intent before
                // offering the dialog. If none can, a long toast tells the user to change the
                // setting by hand.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // The dialog is not cancelable, so only its two buttons close it. Standard
                    // AlertDialog buttons also dismiss it after their handler runs.
                    locationDisabledAlertDialog = new AlertDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setTitle(R.string.location_disabled_title)
                            .setMessage(R.string.location_disabled_instructions)
                            .setPositiveButton("VERIFICAR", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // If starting the settings screen throws, for example with no
                                    // host activity, the exception is caught and a short error
                                    // toast is shown instead.
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        getActivity().startActivity(intent);
                                    } catch (Exception ex) {
                                        Toast.makeText(getActivity(), R.string.an_error_has_ocurred, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (locationDisabledAlertDialog != null && locationDisabledAlertDialog.isShowing()) {
                                        locationDisabledAlertDialog.dismiss();
                                    }
                                }
                            })
                            .create();

                    locationDisabledAlertDialog.show();
                } else {
                    Toast.makeText(context, "No se puede abrir los ajustes de Ubicación. Por favor ir a Ajustes del dispositivo y habilitar la ubicación por GPS (o en Alta Precisión).", Toast.LENGTH_LONG).show();
                }
            }
        });

        mBinding.includeBatterySaverIsEnabledContainer.batterySaverMoreDetailsAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any previous dialog is dismissed before the field is replaced. This keeps at
                // most one battery-saver dialog open and leaves the field pointing at the visible
                // one.
                if (batterySaverAlertDialog != null && batterySaverAlertDialog.isShowing()) {
                    batterySaverAlertDialog.dismiss();
                }

                batterySaverAlertDialog = new AlertDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setTitle("Ahorro de Batería activo")
                        .setMessage(R.string.battery_saver_need_to_be_disabled)
                        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (batterySaverAlertDialog != null) batterySaverAlertDialog.dismiss();
                            }
                        })
                        .create();

                batterySaverAlertDialog.show();
            }
        });

        mBinding.includeBatterySaverIsEnabledContainer.refreshBatterySaverFlagAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-runs the full diagnostic, which hides all four banners and then shows only
                // those whose check still fails.
                checkSystemDiagnostic();
            }
        });

        // Hidden first and shown again only when the check below finds the permission missing. The
        // diagnostic task applies the same rule later.
        mBinding.includeLocationPermissionAlwaysUseInAppContainer.enableLocationPermissionWhileUseInAppAction.setVisibility(View.GONE);

        // The helper returns true when background location permission is not granted, so true here
        // means the warning must be visible.
        boolean hasAppLocationPermissionWhileInUseApp = checkAppActivateLocationPermissionWhileInUseApp(activity);
        Log.d(LOG_TAG, "LOCATION_ALWAYS need location permisIon always in usE: " + hasAppLocationPermissionWhileInUseApp);
        if (hasAppLocationPermissionWhileInUseApp) {
            mBinding.includeLocationPermissionAlwaysUseInAppContainer.enableLocationPermissionWhileUseInAppAction.setVisibility(View.VISIBLE);
        }

        mBinding.includeLocationPermissionAlwaysUseInAppContainer.refreshLocationPermissionWhileInUseAppFlagAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSystemDiagnostic();
            }
        });

        mBinding.includeLocationPermissionAlwaysUseInAppContainer.locationPermissionWhileUseInAppMoreDetailsAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same flow as the GPS banner: check that the location settings screen
                // resolves, then show a two-button dialog, or show a toast if it does not resolve.
                Context context = getActivity();

                if (context == null) return;

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    locationPermissionWhileInUseAppAlertDialog = new AlertDialog.Builder(getActivity())
                            .setCancelable(false)
                            .setTitle("Permiso de Localización En Uso Inactivo")
                            .setMessage(R.string.location_permission_while_in_use_app_need_to_be_enabled)
                            .setPositiveButton("VERIFICAR", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        getActivity().startActivity(intent);
                                    } catch (Exception ex) {
                                        Toast.makeText(getActivity(), R.string.an_error_has_ocurred, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (locationPermissionWhileInUseAppAlertDialog != null && locationPermissionWhileInUseAppAlertDialog.isShowing()) {
                                        locationPermissionWhileInUseAppAlertDialog.dismiss();
                                    }
                                }
                            })
                            .create();

                    locationPermissionWhileInUseAppAlertDialog.show();
                } else {
                    Toast.makeText(context, "No se puede abrir los ajustes de Ubicación. Por favor ir a Ajustes del dispositivo y habilitar la ubicación por GPS (o en Alta Precisión).", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The polling timer starts before the deactivation check, so it keeps running even while
        // the deactivated notice is shown.
        registerReceiver();

        try {
            FragmentActivity activity = getActivity();

            // The deactivated flag comes from stored preferences. When it is set, the notice is
            // shown and the method returns early, skipping diagnostics and the notification check.
            boolean deviceHasBeenDeactivated = PreferencesManager.getDeviceHasBeenDeactivated(activity);
            mBinding.deviceDeactivatedContainer.notificationsDisabledContainer.setVisibility(deviceHasBeenDeactivated ? View.VISIBLE : View.GONE);

            if(deviceHasBeenDeactivated) {
                mBinding.deviceDeactivatedContainer.reactivateActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentActivity activity = getActivity();
                        try {
                            // Relaunches the home activity and then finishes the current one. Any
                            // failure is printed and a toast asks the user to restart the app.
                            HomeActivity.launch(activity);

                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();

                            Toast.makeText(activity, "Por favor, reinicia la aplicación nuevamente.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                return;
            }

            // Runs asynchronously, and its results reach the banners in onPostExecute.
            checkSystemDiagnostic();

            NotificationManagerCompat manager = NotificationManagerCompat.from(activity);
            // The warning is made visible and clickable only when notifications are turned off for
            // the app.
            boolean notificationsDisabled = !manager.areNotificationsEnabled();
            if (notificationsDisabled) {
                mBinding.includeNotificationsDisabledWarningContainer.notificationsDisabledContainer.setVisibility(View.VISIBLE);
                mBinding.includeNotificationsDisabledWarningContainer.notificationsDisabledContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context context = getActivity();

                        if (context == null) return;

                        try {
                            // The intent names the app package under two extra keys and also
                            // carries the app uid. Any failure to launch falls back to a long
                            // toast with manual instructions.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra("app_package", context.getPackageName());
                            intent.putExtra("app_uid", context.getApplicationInfo().uid);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(context, "No se ha podido abrir los ajustes de notificaciones. Por favor ir a Ajustes del dispositivo y habilitar notificaciones para esta aplicación.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkConnectionStatus() {
        try {
            // isCancelled is also false for a task that already finished. Calling cancel on a
            // finished task simply has no effect, so this check holds in both cases.
            if (mCheckConnectivityAsyncTask != null && !mCheckConnectivityAsyncTask.isCancelled()) {
                mCheckConnectivityAsyncTask.cancel(true);
            }

            mCheckConnectivityAsyncTask = new CheckConnectionStatusAsyncTask();
            // Runs on the thread pool so the network probe is not queued behind the diagnostic
            // task, which uses the serial executor through execute().
            mCheckConnectivityAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(getActivity(), "Por favor intentar verificar la conexión a la red nuevamente.", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkSystemDiagnostic() {
        // A task cancelled with cancel(true) gets onCancelled instead of onPostExecute. Older
        // diagnostics therefore never overwrite the banners set by the newest one.
        if (mSystemDiagnosticAsyncTask != null && !mSystemDiagnosticAsyncTask.isCancelled()) {
            mSystemDiagnosticAsyncTask.cancel(true);
        }

        mSystemDiagnosticAsyncTask = new SystemDiagnosticAsyncTask();
        // execute() uses AsyncTask's default serial executor, so diagnostic runs are queued one
        // after another.
        mSystemDiagnosticAsyncTask.execute();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the polling timer so that no more status updates are posted while the fragment is
        // not visible.
        unregisterReceiver();

        try {
            // Only the battery-saver and in-use permission dialogs are closed here. Errors while
            // dismissing are printed and ignored.
            if (batterySaverAlertDialog != null && batterySaverAlertDialog.isShowing()) {
                batterySaverAlertDialog.dismiss();
            }
            if (locationPermissionWhileInUseAppAlertDialog != null && locationPermissionWhileInUseAppAlertDialog.isShowing()) {
                locationPermissionWhileInUseAppAlertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelled tasks never reach onPostExecute, so the code below restores the connectivity
        // row itself: spinner hidden, label and button shown again.
        if (mCheckConnectivityAsyncTask != null && !mCheckConnectivityAsyncTask.isCancelled()) {
            mCheckConnectivityAsyncTask.cancel(true);
        }
        if (mSystemDiagnosticAsyncTask != null && !mSystemDiagnosticAsyncTask.isCancelled()) {
            mSystemDiagnosticAsyncTask.cancel(true);
        }

        try {
            if (mBinding != null) {
                mBinding.generalInformation.checkConnectivityProgressBar.setVisibility(View.GONE);

                mBinding.generalInformation.connectionStatusLabel.setVisibility(View.VISIBLE);
                mBinding.generalInformation.checkConnectivityButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the status polling timer; no broadcast receiver is registered here. Any earlier timer
     * is cancelled first so repeated onResume calls do not stack timers. The first run comes after
     * 3000 ms, then one every 5000 ms.
     */
    public void registerReceiver() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mHandler = new Handler();

        // Polls the service status and refreshes the UI on the main thread
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so the UI refresh is handed to
                // mHandler to run on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If the fragment is detached, getActivity is null and the resulting
                            // exception is caught and logged. When the app holds no service
                            // instance, the snapshot and UI stay unchanged.
                            LocalizadorInalambrikApp app = (LocalizadorInalambrikApp) getActivity().getApplication();
                            LocalizadorInalambrikService localizadorService = app.getService();

                            if (localizadorService != null) {
                                mServiceStatus = localizadorService.getServiceStatus();

                                updateUi();
                            }
                        } catch (Exception e) {
                            Log.d(LOG_TAG, "Error updating UI: " + e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 3000, 5000);
    }

    /**
     * Stops future runs but keeps the Timer reference. A cancelled Timer cannot be rescheduled, so
     * registerReceiver always creates a new one.
     */
    public void unregisterReceiver() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Redraws the panel from mServiceStatus. It first hides all version-specific location rows and
     * then shows only the rows that match the running SDK range.
     */
    public void updateUi() {
        if (mServiceStatus == null || mBinding == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // The loading spinner disappears once the first snapshot has been drawn.
        mBinding.progressBar.setVisibility(View.GONE);

        mBinding.generalInformation.gpsTxtlabel.setVisibility(View.GONE);
        mBinding.generalInformation.gpsStatus.setVisibility(View.GONE);

        mBinding.generalInformation.cellTxtlabel.setVisibility(View.GONE);
        mBinding.generalInformation.networkStatus.setVisibility(View.GONE);

        mBinding.generalInformation.locationServicesTxtlabel.setVisibility(View.GONE);
        mBinding.generalInformation.locationServiceStatus.setVisibility(View.GONE);

        mBinding.generalInformation.deviceId.setText(mServiceStatus.deviceId);
        // currentDateTime is passed to Date as epoch milliseconds and formatted year-month-day.
        mBinding.generalInformation.date.setText(DateFunctions.getYYYYMMDDString(new Date(mServiceStatus.currentDateTime)));

        // Both providers are read straight from LocationManager here. The API 22-and-below branch
        // instead shows the flags stored in the service snapshot.
        boolean gpsLocationProviderIsEnabled = DeviceLocation.isLocationProviderEnabled((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE), LocationManager.GPS_PROVIDER);
        boolean networkLocationProviderIsEnabled = DeviceLocation.isLocationProviderEnabled((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE), LocationManager.NETWORK_PROVIDER);

        if (isAtLeastAndroid5Version) {
            mBinding.generalInformation.gpsTxtlabel.setVisibility(View.VISIBLE);
            mBinding.generalInformation.gpsStatus.setVisibility(View.VISIBLE);

            mBinding.generalInformation.cellTxtlabel.setVisibility(View.VISIBLE);
            mBinding.generalInformation.networkStatus.setVisibility(View.VISIBLE);

            mBinding.generalInformation.gpsStatus.setText(mServiceStatus.gpsLocationEnabled ? "ON" : "OFF");
            mBinding.generalInformation.gpsStatus.setTextColor(ContextCompat.getColor(activity, mServiceStatus.gpsLocationEnabled ? R.color.material_green : R.color.material_red));
            mBinding.generalInformation.networkStatus.setText(mServiceStatus.networkLocationEnabled ? "ON" : "OFF");
            mBinding.generalInformation.networkStatus.setTextColor(ContextCompat.getColor(activity, mServiceStatus.networkLocationEnabled ? R.color.material_green : R.color.material_red));
        } else if (isAndroid6To8Version) {
            String locationServiceStatus = "";
            if(!gpsLocationProviderIsEnabled) {
                locationServiceStatus = networkLocationProviderIsEnabled ? "Ahorro de Energia" : "Apagada";
            } else {
                locationServiceStatus = networkLocationProviderIsEnabled ? "Alta Precision" : "Solo Dispositivo";
            }

            mBinding.generalInformation.locationServicesTxtlabel.setVisibility(View.VISIBLE);
            mBinding.generalInformation.locationServiceStatus.setVisibility(View.VISIBLE);
            mBinding.generalInformation.locationServiceStatus.setText(locationServiceStatus);
        } else if (isAndroid9Version) {
            String locationServiceStatus = "Inactivo";
            if(gpsLocationProviderIsEnabled && networkLocationProviderIsEnabled) {
                locationServiceStatus = "Activo";
            }

            mBinding.generalInformation.locationServicesTxtlabel.setVisibility(View.VISIBLE);
            mBinding.generalInformation.locationServiceStatus.setVisibility(View.VISIBLE);
            mBinding.generalInformation.locationServiceStatus.setText(locationServiceStatus);
        } else {
            String locationServiceStatus = "Inactivo";
            if (PermissionHelper.permissionAreGrantedForLocationWithBackgroundPermission(activity)) {
                locationServiceStatus = "Activo";
            }

            mBinding.generalInformation.locationServicesTxtlabel.setVisibility(View.VISIBLE);
            mBinding.generalInformation.locationServiceStatus.setVisibility(View.VISIBLE);
            mBinding.generalInformation.locationServiceStatus.setText(locationServiceStatus);
        }

        mBinding.generalInformation.version.setText(mServiceStatus.version);
        mBinding.generalInformation.batteryLevel.setText(mServiceStatus.batteryLevel + "%");
        mBinding.reportsInformation.pendingReportsWarning.setText(LocalizadorInalambrikServiceHelper.getPendingLocationReportWarningText(mServiceStatus.pendingReports, mServiceStatus.firstReportDateText, mServiceStatus.lastReportDateText));
        // The pending-report warning is visible only when at least one report is waiting. The text
        // is still set even when the warning stays hidden.
        mBinding.reportsInformation.pendingReportsWarning.setVisibility(mServiceStatus.pendingReports >= 1 ? View.VISIBLE : View.GONE);

        mBinding.statusInformation.lastStatus.setText(mServiceStatus.lastActivity);

        // Values above 30 are divided by 60 with integer division and labelled minutes. For
        // example, 300 gives "Reporta cada 5 minuto(s) (aprox.)", while 20 gives "Reporta cada 20
        // segundos (aprox.)". A result of 0 or less keeps the waiting text.
        String timeUnitLabel = mServiceStatus.reportingInterval > 30 ? "minuto(s)" : "segundos";
        int timeValue = mServiceStatus.reportingInterval > 30 ? (mServiceStatus.reportingInterval / 60) : mServiceStatus.reportingInterval;
        String reportingIntervalText = "Espere por favor...";
        if(timeValue > 0) {
            reportingIntervalText = "Reporta cada " + (timeValue) + " " + timeUnitLabel + " (aprox.)";
        }
        mBinding.reportsInformation.reportingInterval.setText(reportingIntervalText);

        mBinding.generalInformation.checkConnectionContainer.setVisibility(View.VISIBLE);

        mBinding.generalInformation.deviceAlias.setText(mServiceStatus.deviceAlias);

        // A blank or whitespace-only logo URL skips loading. Otherwise Picasso fetches the image
        // in the background and sets it on the view when it arrives.
        if(!mServiceStatus.accountLogoURL.trim().isEmpty()) {
            Picasso.get().load(mServiceStatus.accountLogoURL).into(mBinding.generalInformation.imageCompany);
        }
    }

    /**
     * Returns true when background location permission is missing. Callers use true to show the
     * "enable location permission" warning.
     */
    public boolean checkAppActivateLocationPermissionWhileInUseApp(Context context) {
        return !PermissionHelper.permissionAreGrantedForLocationWithBackgroundPermission(context);
    }

    /**
     * Reports true only when the device has a network connection and the HTTP probe returns the
     * expected empty response. Every other outcome, including exceptions, yields false.
     */
    private class CheckConnectionStatusAsyncTask extends AsyncTask<Object, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Swaps the label and button for a spinner while the probe runs. onPostExecute or
            // onPause swaps them back.
            if (mBinding == null) return;

            mBinding.generalInformation.connectionStatusLabel.setVisibility(View.GONE);
            mBinding.generalInformation.checkConnectivityButton.setVisibility(View.GONE);

            mBinding.generalInformation.checkConnectivityProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Object[] params) {
            try {
                Context context = getContext();
                if (DeviceInfoHelper.isConnectedToNetwork(context)) {
                    // An empty 204 response means real internet access (no captive portal)
                    String url = System.getProperty("localizador.connectivity.url", "https://clients3.google.com/generate_204");

                    URL website = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) website.openConnection();
                    // Connection: close asks the server not to keep the socket alive. With 10 s
                    // each for connect and read, a stalled probe takes about 20 s at most before
                    // it fails.
                    connection.setRequestProperty("User-Agent", "Test");
                    connection.setRequestProperty("Connection", "close");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.connect();
                    int responseCode = connection.getResponseCode();

                    // Both conditions must hold. A 200 page, or a 204 whose length is unknown
                    // (getContentLength returns -1), counts as no internet.
                    boolean success = responseCode == 204 && connection.getContentLength() == 0;

                    if (success) return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached when there is no network, when the probe fails either condition, or when any
            // exception is thrown, such as a timeout or DNS error.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean hasInternetConnection) {
            try {
                if (mBinding == null) return;

                mBinding.generalInformation.checkConnectivityProgressBar.setVisibility(View.GONE);

                mBinding.generalInformation.connectionStatusLabel.setVisibility(View.VISIBLE);
                mBinding.generalInformation.checkConnectivityButton.setVisibility(View.VISIBLE);

                // Runs on the main thread and only for tasks that were not cancelled. The label is
                // green on success and red otherwise, when an activity is available to resolve
                // colours.
                mBinding.generalInformation.connectionStatusLabel.setText(hasInternetConnection ? "Con conexión a internet" : "Sin conexión a internet");

                FragmentActivity activity = getActivity();
                if (activity != null)
                    mBinding.generalInformation.connectionStatusLabel.setTextColor(ContextCompat.getColor(activity, hasInternetConnection ? R.color.material_green : R.color.material_red));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The defaults mean "no problem": the three true flags and the false permission flag all leave
     * their banners hidden. A check that cannot run therefore shows no warning.
     */
    public class SystemDiagnosticsFlag {
        boolean locationByGpsIsEnabled = true;
        boolean isIgnoredFromBatteryOptimization = true;
        boolean isPowerSaverModeDisabled = true;
        boolean isLocationPermissionOnAndroidRAllUseApp = false;

        public SystemDiagnosticsFlag() {
        }
    }

    private class SystemDiagnosticAsyncTask extends AsyncTask<Object, Void, SystemDiagnosticsFlag> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (mBinding == null) return;

            // Hides all four banners before the checks so they never show stale results while the
            // task runs.
            mBinding.includeIgnoreBatteryOptimizationContainer.ignoreBatteryOptimizationAction.setVisibility(View.GONE);
            mBinding.includeLocationHighAccuracyIsDisabledContainer.highAccuracyLocationIsDisabledAction.setVisibility(View.GONE);
            mBinding.includeBatterySaverIsEnabledContainer.disableBatterySaverAction.setVisibility(View.GONE);
            mBinding.includeLocationPermissionAlwaysUseInAppContainer.enableLocationPermissionWhileUseInAppAction.setVisibility(View.GONE);
        }

        @Override
        protected SystemDiagnosticsFlag doInBackground(Object[] params) {
            SystemDiagnosticsFlag result = new SystemDiagnosticsFlag();

            Context context = getContext();

            // With no context, the all-clear defaults are returned unchanged.
            if (context == null) return result;

            try {
                // Each check has its own try block so one failure does not affect the others. On
                // error, each flag falls back to the value that hides its banner.
                result.isIgnoredFromBatteryOptimization = DeviceInfoHelper.appIsIgnoredFromBatteryOptimized(context);
            } catch (Exception e) {
                e.printStackTrace();
                result.isIgnoredFromBatteryOptimization = true;
            }

            try {
                LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                // A null LocationManager counts as GPS disabled and shows the banner. Only a
                // thrown exception falls back to true.
                result.locationByGpsIsEnabled = locationManager != null && DeviceLocation.isLocationProviderEnabled(locationManager, LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                e.printStackTrace();
                result.locationByGpsIsEnabled = true;
            }

            try {
                result.isPowerSaverModeDisabled = DeviceInfoHelper.powerSaverIsDisabled(context);
            } catch (Exception e) {
                e.printStackTrace();
                result.isPowerSaverModeDisabled = true;
            }

            try {
                // Calls the outer permission check from the background thread. True here means
                // background location permission is missing.
                result.isLocationPermissionOnAndroidRAllUseApp = checkAppActivateLocationPermissionWhileInUseApp(context);
            } catch (Exception e) {
                e.printStackTrace();
                result.isLocationPermissionOnAndroidRAllUseApp = false;
            }

            return result;
        }

        @Override
        protected void onPostExecute(SystemDiagnosticsFlag result) {
            super.onPostExecute(result);

            if (mBinding == null) return;

            // The first three banners appear when their flag is false. The permission banner
            // appears when its flag is true, matching the inverted meaning of that check.
            mBinding.includeIgnoreBatteryOptimizationContainer.ignoreBatteryOptimizationAction.setVisibility(result.isIgnoredFromBatteryOptimization ? View.GONE : View.VISIBLE);
            mBinding.includeLocationHighAccuracyIsDisabledContainer.highAccuracyLocationIsDisabledAction.setVisibility(result.locationByGpsIsEnabled ? View.GONE : View.VISIBLE);
            mBinding.includeBatterySaverIsEnabledContainer.disableBatterySaverAction.setVisibility(result.isPowerSaverModeDisabled ? View.GONE : View.VISIBLE);
            mBinding.includeLocationPermissionAlwaysUseInAppContainer.enableLocationPermissionWhileUseInAppAction.setVisibility(result.isLocationPermissionOnAndroidRAllUseApp ? View.VISIBLE : View.GONE);
        }
    }
}
