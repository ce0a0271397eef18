/*
 * Lets the user register workday events (codes 70 to 74 and 79) stamped with the device's current
 * position. A button stores the event code in eventCode and calls
 * searchLocationForMarkUpEventOrSite, which checks that both location providers are on, pauses
 * report sending, shows a progress dialog and starts fused location updates. Each batch of results
 * goes through handleLocationChanged, which keeps a best location and stops after numOfUpdates
 * results, or sooner on a fix of 50 m or better. sendLocationToBeConfirmed then opens
 * NotificationConfirmationActivity and finishes this screen. The search state lives in
 * lastKnownLocation, lastValidLocation, numTries and dialogWorking, which every new search resets.
 */
package ec.com.inalambrik.localizador.localizadorPanels.markevents;

import VeldeTia.Android.DeviceLocation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.ActivityNotificationBinding;
import ec.com.inalambrik.localizador.kotlin.services.DateTimeManager;
import ec.com.inalambrik.localizador.kotlin.services.ReportSendingManager;
import ec.com.inalambrik.localizador.provider.ReportTable;
import ec.com.inalambrik.localizador.services.helpers.LocalizadorInalambrikServiceHelper;
import ec.com.inalambrik.localizador.utils.ToolbarUtils;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class NotificationActivity extends AppCompatActivity {

    /**
     * Key for the calling origin inside the nested "parms" bundle built by launchIntent and read
     * by getParameters.
     */
    private static final String CALL_FROM = "call_from";

    public static String TAG = "NotificationActivity";

    public ActivityNotificationBinding mBinding;

    public Location lastKnownLocation;
    public Location lastValidLocation;

    public static final String NOTIFICATION_CODE = "notification_code";
    public static final String NOTIFICATION_SITE_ID = "notification_site_id";
    /**
     * Compared against calledFrom in onCreate; when it matches, the screen starts a search for
     * event 74 without waiting for a tap.
     */
    public static final String CUSTOMER_NOTIFICATION = "customer_notification";

    private static final int REQUEST_CODE = 1111;
    /**
     * Holds the code of the event being marked; it is set before each search and passed to the
     * confirmation screen.
     */
    int eventCode = 0;
    /**
     * Counts delivered location batches since the last startFusedLocation call;
     * handleLocationChanged compares it with numOfUpdates.
     */
    public int numTries = 0;
    /**
     * Boxed and null until the first progress dialog; onResume uses Boolean.TRUE.equals, so null
     * counts as no dialog.
     */
    Boolean dialogWorking;
    String calledFrom;
    AlertDialog alertLocationFail;
    ProgressDialog progressdialogLocation;
    /**
     * Reveals the "use last known location" button 15 seconds after the progress dialog opens.
     */
    AsyncTask showUseLastLocationButtonInProgressDialogAsyncTask;
    boolean usingLastKnownLocation = false;
    /**
     * Set by the dialog's last-location button so sendLocationToBeConfirmed prefers
     * lastKnownLocation over any newer fix.
     */
    boolean userDecidesToUseLastKnownLocation = false;

    /**
     * In milliseconds; the fastest interval is half of this, so 15000 gives 7500 ms.
     */
    long intervalLocationRequest = 15000; //MARKEVENT: 15 secs to get location....
    /**
     * Caps both the updates the request asks for and the numTries count that ends a search.
     */
    int numOfUpdates = 3; //MARKEVENT: NUM OF REQUEST UPDATES...


    // ********************************************************
    // Location Components
    // ********************************************************
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    /**
     * A null client means no search is running; stopLocationUpdatesWithFusedLocation nulls it and
     * onResume checks it.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    // ********************************************************


    private final Lazy<DateTimeManager> dateTimeManager = KoinJavaComponent.inject(DateTimeManager.class);
    /**
     * Both managers are resolved lazily from Koin on the first getValue call.
     */
    private final Lazy<ReportSendingManager> reportSendingManager = KoinJavaComponent.inject(ReportSendingManager.class);

    /**
     * The origin travels inside a nested Bundle under "parms"; an intent built without that bundle
     * makes getParameters fail on a null bundle.
     */
    public static Intent launchIntent(Context context, String calledFrom) {
        Intent intent = new Intent(context, NotificationActivity.class);
        Bundle parameters = new Bundle();
        parameters.putString(CALL_FROM, calledFrom);
        intent.putExtra("parms", parameters);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notification);

        getParameters();

        // Back presses go through closePanelAndGoBack so report sending is resumed before the
        // screen closes.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closePanelAndGoBack();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        ToolbarUtils.Companion.setToolbar(mBinding.toolbar,this,"Registrar Eventos", true);


        // Disables the events already registered before any button can be tapped.
        eventControlsDisplayValidation();

        // Every button follows the same pattern: store its event code, then start the location
        // search; the codes are 70, 71, 72, 73, 74 and 79.
        mBinding.initWorkday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventCode = 70;
                searchLocationForMarkUpEventOrSite();
            }
        });

        mBinding.initLunch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventCode = 71;
                searchLocationForMarkUpEventOrSite();
            }
        });

        mBinding.finishLunch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventCode = 72;
                searchLocationForMarkUpEventOrSite();
            }
        });

        mBinding.finishWorkday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventCode = 73;
                searchLocationForMarkUpEventOrSite();
            }
        });

        mBinding.initCustomer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventCode = 74;
                searchLocationForMarkUpEventOrSite();
            }
        });

        mBinding.personalIssue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                eventCode = 79;
                searchLocationForMarkUpEventOrSite();
            }
        });

        Log.d("MARKEVENT: CALLED_FROM", calledFrom);
        // A screen opened from a customer notification starts marking event 74 at once.
        if (calledFrom.equalsIgnoreCase(CUSTOMER_NOTIFICATION)) {
            eventCode = 74;
            searchLocationForMarkUpEventOrSite();
        }

    }

    private void getParameters(){
         calledFrom = getIntent().getBundleExtra("parms").getString(CALL_FROM);
    }

    // **********************************************************************
    @Override
    protected void onResume() {
        super.onResume();
        // Reruns the registered-event check each time the screen returns to the foreground.
        eventControlsDisplayValidation();
        // A search that was stopped in onStop is started again so the progress dialog can finish.
        if (Boolean.TRUE.equals(dialogWorking) && mFusedLocationClient == null) {
            startFusedLocation();
        }
    }

    // **********************************************************************
    @Override
    protected void onStop() {
        // Stopping updates here also nulls the client, which is how onResume later detects a
        // search that was cut off.
        stopLocationUpdatesWithFusedLocation();
        super.onStop();
    }

    // **********************************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle home button in action bar
        if (item.getItemId() == android.R.id.home) {
            closePanelAndGoBack();
            return true;
        }
        // Handle the rest of the menu items
        return super.onOptionsItemSelected(item);
    }

    /**
     * For codes 70 to 73, a non-empty result from queryEventRegistered counts as already
     * registered. That row shows the returned time and a check icon and is made unclickable. Codes
     * 74 and 79 are never disabled, and nothing here makes a row clickable again.
     */
    public void eventControlsDisplayValidation(){

        String initWorkdayTime = ReportTable.Operations.queryEventRegistered(this,70);
        String initLunchTime = ReportTable.Operations.queryEventRegistered(this,71);
        String finishLunchTime = ReportTable.Operations.queryEventRegistered(this,72);
        String finishWorkdayTime = ReportTable.Operations.queryEventRegistered(this,73);
        if (!initWorkdayTime.isEmpty()){
            mBinding.initWorkdayMarkedTime.setText(initWorkdayTime);
            mBinding.initWorkdayMarkedIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_circle_marked_24dp, null));
            mBinding.initWorkday.setClickable(false);
        }
        if (!initLunchTime.isEmpty()){
            mBinding.initLunchMarkedTime.setText(initLunchTime);
            mBinding.initLunchMarkedIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_circle_marked_24dp, null));
            mBinding.initLunch.setClickable(false);
        }
        if (!finishLunchTime.isEmpty()){
            mBinding.finishLunchMarkedTime.setText(finishLunchTime);
            mBinding.finishLunchMarkedIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_circle_marked_24dp, null));
            mBinding.finishLunch.setClickable(false);
        }
        if (!finishWorkdayTime.isEmpty()){
            mBinding.finishWorkdayMarkedTime.setText(finishWorkdayTime);
            mBinding.finishWorkdayMarkedIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_circle_marked_24dp, null));
            mBinding.finishWorkday.setClickable(false);
        }
    }

    public void searchLocationForMarkUpEventOrSite(){
        // Both GPS and network providers must be enabled; if either is off, only the settings
        // prompt appears and no search starts.
        if (!DeviceLocation.isLocationProviderEnabled(getApplicationContext(), LocationManager.GPS_PROVIDER) || !DeviceLocation.isLocationProviderEnabled(getApplicationContext(), LocationManager.NETWORK_PROVIDER)) {
            alertGPSOrCellDisabled(this);
        }else{
            //PAUSE REPORTS
            reportSendingManager.getValue().setPaused(true);
            // Showing Progress Bar
            showProgressDialogForFindingLocations();
            // Start RealTime Listener for Location
           startFusedLocation();
        }
    }


    private void startFusedLocation(){
        //MARKEVENT: Initialize all locations to NULL...
        lastValidLocation = null;
        lastKnownLocation = null;
        userDecidesToUseLastKnownLocation = false;
        numTries = 0;
        // The client, callback and request are built only when no client exists. Because stopping
        // nulls the client, every search after a stop gets fresh objects.
        if (mFusedLocationClient == null){
            Log.i(TAG, "MARKEVENT Creating FusedLocationClient...");
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Get Better Location From onResult...
                    Location bestLocation = null;
                    for (Location location : locationResult.getLocations()) {
                        if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                            bestLocation = location;
                        }
                    }
                    if (bestLocation != null){
                        handleLocationChanged(bestLocation);
                    }
                }
            };
            // Asks for at most numOfUpdates high-accuracy fixes, every 15 s, or every 7.5 s at the
            // fastest.
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(intervalLocationRequest);
            mLocationRequest.setFastestInterval(intervalLocationRequest/2);
            mLocationRequest.setNumUpdates(numOfUpdates);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        startLocationUpdatesWithFusedLocation();
    }

    /**
     * Resumes report sending that the search paused, then closes the screen.
     */
    public void closePanelAndGoBack(){
        //RESUME REPORTS
        reportSendingManager.getValue().setPaused(false);
        finish();
    }

    /**
     * Finishes without resuming report sending.
     */
    public void closePanelAndGoToConfirmPanel(){
        finish();
    }


    @SuppressLint("MissingPermission")
    public void startLocationUpdatesWithFusedLocation(){
        Log.i(TAG, "MARKEVENT startingLocationUpdatesWithFusedLocation...");
        try{
            Log.i(TAG, "MARKEVENT Buscando posiciones fused locations....");
            // Reads the cached last location first, keeping it only when non-null. Live updates
            // start in both the success and the failure listener, so a failed cache read does not
            // block the search. The listeners run on the main thread, so Looper.myLooper delivers
            // the updates there.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location loc) {
                    if (loc != null) {
                        lastKnownLocation = loc;
                        Log.i(TAG, "MARKEVENT LastKnownLocation " + lastKnownLocation.getLatitude() + ",LON=" + lastKnownLocation.getLongitude() + ", ACCU=" + lastKnownLocation.getAccuracy());
                    }
                    try{
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    }catch(SecurityException se){
                        se.printStackTrace();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            })
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    try{
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    }catch(SecurityException se){
                        se.printStackTrace();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }catch (SecurityException se) {
            Log.e(TAG, "SecurityrException error startin FusedLocation: " + se.getMessage());
            Toast.makeText(this, "Ha ocurrido un error. Al parecer el permiso de Ubicación ha sido deshabilitado.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Error startin FusedLocation: " + e.getMessage());
        }
    }


    /**
     * The finally block nulls the client and callback even when removal throws, so the next search
     * always builds new ones.
     */
    private void stopLocationUpdatesWithFusedLocation(){
        Log.i(TAG, "MARKEVENT stopLocationUpdatesWithFusedLocation...");
        try {
            if (mFusedLocationClient != null) {
                //Stop Requesting Updates...
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }
        }catch(SecurityException se){
            Log.e(TAG, "Lost location permission. Could not remove updates. " + se.getMessage());
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            mFusedLocationClient = null;
            mLocationCallback = null;
        }
    }


    /**
     * Worked example with numOfUpdates 3: the first batch gives a 80 m fix, so the search
     * continues. The second gives 40 m, and if the helper keeps it, numTries (2) is below 3 and
     * the accuracy is 50 m or less. numTries then jumps to 3, the updates stop and the location is
     * sent.
     */
    private void handleLocationChanged(Location bestLocation) {
        numTries++;
        Log.i(TAG, "MARKEVENT TRY=" +  numTries + " OF " + numOfUpdates  + ", " + bestLocation.getLatitude() + ",LON=" + bestLocation.getLongitude() + ", ACCU=" + bestLocation.getAccuracy());

        // Whatever the helper returns from the previous best, the new fix and the cached fix
        // becomes the current best, which may be null.
        lastValidLocation = LocalizadorInalambrikServiceHelper.getBestLocationFromCoordinates(lastValidLocation, bestLocation, lastKnownLocation);
        //If we found a good-n-fresh location, then try it...
        if (numTries < numOfUpdates && lastValidLocation != null && lastValidLocation.getAccuracy() <= 50){
            Log.i(TAG, "MARKEVENT: We already gathered a good-n-fresh coordinate at try#" + numTries + ", so we try to send it directly...");
            numTries = numOfUpdates; //force to finish loop...
        }
        if (numTries >= numOfUpdates){
            stopLocationUpdatesWithFusedLocation();
            sendLocationToBeConfirmed();
        }
    }


    /**
     * Reached only from the dialog button, which requires a non-null lastKnownLocation.
     */
    private void decideToUseLastValidLocation() {
        userDecidesToUseLastKnownLocation = true;
        stopLocationUpdatesWithFusedLocation();
        sendLocationToBeConfirmed();
    }


    /**
     * With neither a live nor a cached fix, a retry dialog is shown. "Si" runs the whole search
     * again and "No" only resumes reports.
     */
    private void sendLocationToBeConfirmed() {
        Log.i(TAG, "MARKEVENT: Getting location to be confirmed...");
        hideProgressDialogForFindingLocations();
        if (lastValidLocation == null && lastKnownLocation == null) {
            Log.i(TAG, "MARKEVENT: No location found... Not even a last known location...");
            alertLocationFail = new AlertDialog.Builder(this).setCancelable(false)
                .setTitle("Ubicación Inválida")
                .setMessage("No se pudo obtener una ubicación válida. Se recomienda estar con vista al cielo y/o estar conectado a la red. ¿Desea intentar nuevamente?")
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        searchLocationForMarkUpEventOrSite();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //RESUME REPORTS
                        reportSendingManager.getValue().setPaused(false);
                    }
                }).create();
            alertLocationFail.show();
        }else {
            usingLastKnownLocation = false;
            // The cached fix is used when no live fix exists or the user chose it;
            // usingLastKnownLocation tells the confirmation screen which case happened.
            if (lastValidLocation == null || userDecidesToUseLastKnownLocation) {
                Log.i(TAG, "MARKEVENT: No new location could be fetched or user decides to use the LastKnownLocation, so using the lastKnownLocation.");
                usingLastKnownLocation = true;
                lastValidLocation = lastKnownLocation;
            }
            // The event time is the moment of sending, not the time of the fix.
            long eventsEpoch = dateTimeManager.getValue().getCurrentTimestamp();
            NotificationConfirmationActivity.launch(this, eventCode, eventsEpoch, lastValidLocation, usingLastKnownLocation);
            closePanelAndGoToConfirmPanel();
        }
    }


    /**
     * Any dialog still open is closed first, so only one progress dialog and one timer exist at a
     * time.
     */
    private void showProgressDialogForFindingLocations() {
        hideProgressDialogForFindingLocations(); // En caso de tener uno Abierto/Activo...
        dialogWorking = true;
        progressdialogLocation = new ProgressDialog(this);
        progressdialogLocation.setCancelable(false);
        progressdialogLocation.setTitle("Por favor espere");
        progressdialogLocation.setMessage("Obteniendo Ubicación actual. Por favor no cerrar la aplicación.\n\n" +
                "Se recomienda estar con vista al cielo y/o desactivar cualquier opción de 'Ahorro de Batería' activo en su dispositivo.");
        progressdialogLocation.setButton(ProgressDialog.BUTTON_POSITIVE, "Usar última ubicación conocida", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a cached fix, only a toast is shown and the live updates keep running.
                if (lastKnownLocation == null){
                    Toast.makeText(NotificationActivity.this, "No existe última ubicación conocida. El dispositivo seguirá buscando ubicación...", Toast.LENGTH_SHORT).show();
                    return;
                }
               decideToUseLastValidLocation();
            }
        });
        progressdialogLocation.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancelar", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel stops the search but leaves report sending paused.
                dialogWorking = false;
                stopLocationUpdatesWithFusedLocation();
                hideProgressDialogForFindingLocations();
            }
        });
        progressdialogLocation.show();
        // The last-location button stays hidden until the background timer reveals it.
        progressdialogLocation.getButton(ProgressDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
        // Sleeps 15 s off the main thread. Because hideProgressDialogForFindingLocations cancels
        // the task, onPostExecute does not run after the dialog is closed, and it also rechecks
        // that the dialog is still showing.
        showUseLastLocationButtonInProgressDialogAsyncTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try{
                    Thread.sleep(15000);   // Wait 15 seconds to show last location
                }catch(Exception ie){
                    ie.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                try {
                    if (progressdialogLocation != null && progressdialogLocation.isShowing()){
                        progressdialogLocation.getButton(ProgressDialog.BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }; showUseLastLocationButtonInProgressDialogAsyncTask.execute();
    }


    /**
     * The dialog reference is cleared only when the dialog was showing; the timer is cancelled in
     * either case.
     */
    private void hideProgressDialogForFindingLocations(){
        if (progressdialogLocation != null && progressdialogLocation.isShowing()){
            progressdialogLocation.dismiss();
            progressdialogLocation = null;
        }
        if (showUseLastLocationButtonInProgressDialogAsyncTask != null && !showUseLastLocationButtonInProgressDialogAsyncTask.isCancelled()){
            showUseLastLocationButtonInProgressDialogAsyncTask.cancel(true);
        }
        dialogWorking = false;
    }

    /**
     * The "Si" button opens the system location settings in a new task and shows a long toast if
     * that screen cannot be opened; "No" just closes the alert.
     */
    public void alertGPSOrCellDisabled(Context context){
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("Servicios de Localización desactivados")
                .setMessage("Para registrar el evento debe tener activado los servicios de localización.\n\nNOTA: Para Android 6 o posterior, se debe activar ubicación por 'Alta Precisión'.\n¿Desea activarlos en este momento?")
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myIntent);
                        }catch (Exception e){
                            Toast.makeText(NotificationActivity.this, "No se ha podido abrir la configuración de Ubicación del dispositivo. Se recomienda habilitarlos en la opción de 'Ubicación' en los ajustes del dispositivo.", Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton("No", null).show();
    }

}
