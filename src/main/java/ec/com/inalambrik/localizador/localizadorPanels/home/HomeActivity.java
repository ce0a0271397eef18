/*
 * Home screen that, on every resume, runs a series of checks before showing the tabbed main UI and
 * starting the background location service. onCreate and onResume both ask the injected
 * authorization manager to start authorized services. onResume also clears a paused report-sending
 * state and then calls verifyDeviceStatus. That method checks Play Services, deactivation flags,
 * activation and mandatory permissions in that order, and opens another screen on the first
 * failure. Only when the user is activated and permissions are granted does it register the
 * location-provider receiver and build the pager; onDestroy unregisters that receiver even if it
 * was never registered, swallowing the resulting error.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.ActivityHomeBinding;
import ec.com.inalambrik.localizador.kotlin.android.receivers.LocationProviderChangedReceiver;
import ec.com.inalambrik.localizador.kotlin.services.AuthorizationManager;
import ec.com.inalambrik.localizador.kotlin.services.ReportSendingManager;
import ec.com.inalambrik.localizador.localizadorPanels.home.adapters.HomeFragmentPagerAdapter;
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;
import ec.com.inalambrik.localizador.localizadorPanels.markevents.NotificationActivity;
import ec.com.inalambrik.localizador.localizadorPanels.others.UserWasDeactivatedInServerActivity;
import ec.com.inalambrik.localizador.permissions.PermissionVerificationFluxPanel;
import ec.com.inalambrik.localizador.permissions.PermissionVerificationOnceActivatedPanel;
import ec.com.inalambrik.localizador.services.helpers.DeviceSetupHelper;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper;
import ec.com.inalambrik.localizador.utils.ToolbarUtils;
import ec.com.inalambrik.localizador.welcomePanels.phoneVerificationV2.InalambrikPhoneVerificationPanelV2;
import ec.com.inalambrik.localizador.welcomePanels.playServices.GooglePlayServicesActivity;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class HomeActivity extends AppCompatActivity {
    public static final String TAG = HomeActivity.class.getSimpleName();
    private static String VERIFY_TAG = "VerifyDeviceStatus";
    public static boolean bandGooglePlayServices = false;
    public static String bandIntroOpt = "";
    ActivityHomeBinding mBinding;

    /**
     * Probed by checkifManufacturerExists: the API23 package is used only when the SDK argument is
     * exactly 23, and the API24 package for every other value, lower versions included.
     */
    String smartManagerPackageName_API23 = "com.samsung.android.sm";
    String smartManagerPackageName_API24 = "com.samsung.android.lool";
    String smartManagerBatteryActivityName = "com.samsung.android.sm.ui.battery.BatteryActivity";

    MenuItem markEventMenuItem;
    MenuItem markCustomerVisitMenuItem;
    MenuItem teamviewerSupportMenuItem;

    // ✅ Inyección con Koin usando JVM
    private final Lazy<AuthorizationManager> authorizationManager = KoinJavaComponent.inject(AuthorizationManager.class);
    /**
     * Kotlin Lazy resolves the Koin instance on the first getValue() and returns that same object
     * afterwards, so registerReceiver and unregisterReceiver in this activity act on one receiver.
     */
    private final Lazy<LocationProviderChangedReceiver> locationProviderChangedReceiver = KoinJavaComponent.inject(LocationProviderChangedReceiver.class);
    private final Lazy<ReportSendingManager> reportSendingManager = KoinJavaComponent.inject(ReportSendingManager.class);
    /**
     * Per-instance guard so that repeated passing resumes register the receiver only once; it is
     * never reset, including in onDestroy.
     */
    private boolean receiverRegistered = false;

    public static void launch(@NonNull Context context) {
        context.startActivity(launchIntent(context));
    }

    @NonNull
    public static Intent launchIntent(@NonNull Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        Timber.d("onCreate: Attempting to start authorized services...");
        // onResume repeats this call, so on a fresh launch startAuthorizedServices runs twice
        // (onCreate, then onResume).
        authorizationManager.getValue().startAuthorizedServices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, which happens whenever
        // no resume reached the fully-passing branch; the catch turns that into a warning instead
        // of a crash.
        try {
            unregisterReceiver(locationProviderChangedReceiver.getValue());
        } catch (Exception e) {
            Log.w(TAG, "Tried to unregister a receiver that was not registered.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_activity_smartmanager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Items are looked up again on each prepare; in the lite version the event and
        // customer-visit entries are hidden, so their branches in onOptionsItemSelected cannot be
        // reached from the menu.
        markEventMenuItem = menu.findItem(R.id.action_mark_event);
        markCustomerVisitMenuItem = menu.findItem(R.id.action_visit_customer);
        teamviewerSupportMenuItem = menu.findItem(R.id.action_show_teamviewer);

        if (PreferencesManager.getIsLiteVersion(this)) {
            markEventMenuItem.setVisible(false);
            markCustomerVisitMenuItem.setVisible(false);
        } else {
            markEventMenuItem.setVisible(true);
            markCustomerVisitMenuItem.setVisible(true);
        }

        // Because this listener returns true, the click is consumed here and onOptionsItemSelected
        // never sees the support item.
        teamviewerSupportMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                LocalizadorInalambrikServiceHelper.startActivityInOtherApplication(HomeActivity.this, "com.teamviewer.quicksupport.market");
                return true;
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();

        // Both entries open the same notification screen and differ only in the string passed to
        // launchIntent: empty for a plain event, "customer_notification" for a customer visit.
        if (id == R.id.action_mark_event) {
            startActivity(NotificationActivity.launchIntent(this, ""));
            return true;
        } else if (id == R.id.action_visit_customer) {
            startActivity(NotificationActivity.launchIntent(this, "customer_notification"));
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Timber.d("onResume: Attempting to start authorized services...");
        authorizationManager.getValue().startAuthorizedServices();

        // Any exception from unpausing or from the verification flow is only printed, leaving the
        // user on this screen without the pager set up.
        try {
            if (reportSendingManager.getValue().isPaused()) {
                Log.w(TAG, "Report sending was paused. Forcing it to resume from HomeActivity.");
                reportSendingManager.getValue().setPaused(false);
            }
            verifyDeviceStatus(); // Start the linear flow
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void verifyDeviceStatus() {
        Log.i(VERIFY_TAG, "Verifying Device Status...");

        // Order matters: each failing check starts another screen and returns, so later checks run
        // only after the earlier ones pass, and the deactivation check is never reached without
        // Play Services.
        if (!checkGooglePlayServices()) {
            Log.w(VERIFY_TAG, "Google Play Services missing. Launching GMS activity.");
            launchActivity(GooglePlayServicesActivity.class);
            return;
        }

        // Either flag alone blocks the flow, even for a user that DeviceSetupHelper reports as
        // activated.
        if (PreferencesManager.userWasDeactivatedInServer(this) || PreferencesManager.getDeviceHasBeenDeactivated(this)) {
            Log.w(VERIFY_TAG, "User or device is deactivated. Launching deactivation panel.");
            launchActivity(UserWasDeactivatedInServerActivity.class);
            return;
        }

        // Outcomes: activated with permissions starts the system; activated without permissions
        // opens the once-activated permission panel; not activated without permissions opens the
        // permission flow; not activated with permissions opens phone verification.
        boolean isUserActivated = DeviceSetupHelper.userIsActivated(this);
        boolean arePermissionsGranted = PermissionHelper.mandatoryPermissionsNeededAreGranted(this);

        Log.i(VERIFY_TAG, "Status: isUserActivated=" + isUserActivated + ", arePermissionsGranted=" + arePermissionsGranted);

        if (isUserActivated) {
            handleActivatedUser(arePermissionsGranted);
        } else {
            handleNotActivatedUser(arePermissionsGranted);
        }
    }

    private void handleActivatedUser(boolean permissionsGranted) {
        Log.i(VERIFY_TAG, "User is activated.");
        if (!permissionsGranted) {
            Log.w(VERIFY_TAG, "Activated, but permissions were revoked. Launching permission panel.");
            startActivity(PermissionVerificationOnceActivatedPanel.launchIntent(this));
        } else {
            Log.i(VERIFY_TAG, "Device active and all checks passed. Starting service and receivers.");
            // Called on every resume that passes all checks; the receiver itself is registered
            // only once while this activity lives.
            registerAppReceivers();
            // Runs on every passing resume, so the toolbar, adapter and service start are redone
            // each time the screen returns to the foreground.
            startLocalizadorSystem();
        }
    }

    private void handleNotActivatedUser(boolean permissionsGranted) {
        Log.i(VERIFY_TAG, "User is not activated.");
        if (!permissionsGranted) {
            Log.i(VERIFY_TAG, "Permissions missing. Launching permission flow panel.");
            startActivity(PermissionVerificationFluxPanel.launchIntent(this));
        } else {
            Log.i(VERIFY_TAG, "Permissions granted. Launching phone verification panel.");
            InalambrikPhoneVerificationPanelV2.Companion.launch(this);
        }
    }

    public void startLocalizadorSystem() {
        ToolbarUtils.Companion.setToolbar(mBinding.toolbar, this, getString(R.string.app_name), false);
        boolean isLiteVersion = PreferencesManager.getIsLiteVersion(this);
        // A new adapter is built each call and replaces the previous one on the pager; the lite
        // flag is passed so the adapter can vary its pages.
        final HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(this, getSupportFragmentManager(), isLiteVersion);
        mBinding.pager.setAdapter(adapter);
        mBinding.tabs.setupWithViewPager(mBinding.pager);
        LocalizadorInalambrikServiceHelper.startLocalizadorInalambrikService();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged; no request code or result is acted on.
        Log.i("data", "regreso a la actividad");
    }

    /**
     * The Smart Manager probe runs before the name comparison, so a package query happens even on
     * other brands. Example: manufacturerName "samsung", SDKVersion 24, Build.MANUFACTURER
     * "SAMSUNG": it probes the lool package and returns true only if that battery activity
     * resolves.
     */
    public boolean checkifManufacturerExists(@NonNull String manufacturerName, int SDKVersion) {
        String deviceManufacturer = Build.MANUFACTURER;
        boolean smartManagerExists;
        if (SDKVersion == 23) {
            smartManagerExists = checkIfSmartManagerActivityExists(smartManagerPackageName_API23);
        } else {
            smartManagerExists = checkIfSmartManagerActivityExists(smartManagerPackageName_API24);
        }
        return manufacturerName.equalsIgnoreCase(deviceManufacturer) && smartManagerExists;
    }

    public boolean checkIfSmartManagerActivityExists(String packageName) {
        Intent intent = new Intent();
        // An explicit component built from the given package and the fixed battery activity class;
        // an empty result list means no such activity can be resolved.
        intent.setComponent(new ComponentName(packageName, smartManagerBatteryActivityName));
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> packageInfoList = packageManager.queryIntentActivities(intent, 0);
        return packageInfoList.size() > 0;
    }

    public boolean checkGooglePlayServices() {
        // Any result other than SUCCESS, such as an update being required or the service being
        // disabled, counts as missing and sends the user to the Play Services screen.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    private void registerAppReceivers() {
        if (receiverRegistered) {
            return;
        }
        // Listens for the platform broadcast sent when location providers change.
        registerReceiver(locationProviderChangedReceiver.getValue(), new IntentFilter("android.location.PROVIDERS_CHANGED"));
        receiverRegistered = true;
        Log.d(VERIFY_TAG, "locationProviderChangedReceiver registered.");
    }

    private void launchActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        // NEW_TASK is added for the blocking screens (Play Services, deactivation); the permission
        // and phone-verification screens are started without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
