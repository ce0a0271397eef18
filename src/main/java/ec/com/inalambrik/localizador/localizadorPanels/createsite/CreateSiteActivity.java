/*
 * Lets the user create a site: a form with code, name, category and address, plus one location fix
 * from the fused location provider that is sent along when the site is saved. Opening the screen
 * or pressing the search button connects a GoogleApiClient. onConnected then requests one
 * high-accuracy update, and the listener stores the fix, updates the view and disconnects. The
 * isSearchingLocation flag and the stored coordinates are the state shared between the search and
 * saveSite. Saving goes through the options menu, which runs textValidate before saveSite, and
 * saveSite queues the report through the injected CreateSiteAction and closes the screen.
 */
package ec.com.inalambrik.localizador.localizadorPanels.createsite;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.ActivityCreateSiteBinding;
import ec.com.inalambrik.localizador.kotlin.services.actions.CreateSiteAction;
import ec.com.inalambrik.localizador.servicesV3.LocalizadorInalambrikServiceV2Utils;
import ec.com.inalambrik.localizador.utils.ToolbarUtils;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class CreateSiteActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * One update per request: the listener ends the search after the first fix, and the log in
     * stopLocationUpdate reports this count.
     */
    private static final int numOfUpdates = 1;
    /**
     * Preferred update interval in milliseconds, 30 seconds; the fastest interval set alongside it
     * is 15 seconds.
     */
    private static final int intervalLocationRequest = 30000;
    public static final String TAG = CreateSiteActivity.class.getSimpleName();

    public ActivityCreateSiteBinding mBinding;

    public static final String SITE_CODE = "site_code";
    public static final String SITE_NAME = "site_name";
    public static final String SITE_CATEGORY = "site_category";
    public static final String SITE_ADDRESS = "site_address";
    public static final String SITE_TIME = "site_time";
    public static final String SITE_LATITUDE = "site_latitude";
    public static final String SITE_LONGITUDE = "site_longitude";

    /**
     * Parallel to categoryLabels: the spinner shows the label at index i, and saveSite sends the
     * value at the same index, so both arrays must keep the same order and length; for example,
     * selecting "Competencia" (position 4) sends "2129".
     */
    private String categoryValues[] = {"2124", "2126", "2127", "2128", "2129", "00"};
    private String categoryLabels[] = {"Cliente", "Mi Oficina", "Mi Domicilio", "Cliente Potencial", "Competencia", "Otro"};
    /**
     * True from the moment a connection attempt starts until stopLocationUpdate runs; saveSite
     * refuses to save while it is set.
     */
    private boolean isSearchingLocation = false;

    /**
     * Koin resolves this lazily on the first getValue, so the action is only looked up when a site
     * is actually saved.
     */
    private final Lazy<CreateSiteAction> siteCreationService = KoinJavaComponent.inject(CreateSiteAction.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_site);
        ToolbarUtils.Companion.setToolbar(mBinding.toolbar, this, getString(R.string.activity_create_site_title), true);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                categoryLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.siteCategory.setAdapter(adapter);

        // The button restarts the search, and a new fix replaces the previous one when it arrives.
        mBinding.btnSearchLocation.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                buildAndConnectGoogleApiClient();
            }
        });

        // A search starts right away on creation, without waiting for the button.
        buildAndConnectGoogleApiClient();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_create_site, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returns true for the save item even when validation fails, so the click is consumed
        // either way.
        if(id == R.id.save){
            if(textValidate()) {
                saveSite();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order: an ongoing search, an empty name, then missing coordinates. Only when
     * all of them pass is the report queued and the activity finished. Text validation has already
     * run in onOptionsItemSelected.
     */
    public void saveSite() {
        if (isSearchingLocation) {
            Toast.makeText(this, R.string.still_getting_location, Toast.LENGTH_SHORT).show();
            return;
        }

        String siteCode = mBinding.siteCode.getText().toString();
        String siteName = mBinding.siteName.getText().toString();
        String siteCategory = categoryValues[mBinding.siteCategory.getSelectedItemPosition()];
        String siteAddress = mBinding.siteAddress.getText().toString();

        if (siteName.isEmpty()) {
            Toast.makeText(this, R.string.create_site_name_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // Both fields stay at 0.0 until saveLocationData runs, so equal values are read as having
        // no fix yet.
        if (mLatitude == mLongitude) {
            Toast.makeText(this, R.string.create_site_location_error, Toast.LENGTH_SHORT).show();
            return;
        }

        siteCreationService.getValue().queueNewSiteReport(mLatitude, mLongitude, siteCode, siteName, siteCategory, siteAddress);
        Toast.makeText(this, R.string.create_site_success, Toast.LENGTH_LONG).show();

        finish();
    }

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Most recent fix from the listener; saveSite reads the copied coordinates in mLatitude and
     * mLongitude instead.
     */
    public Location lastValidLocation;


    /**
     * Called from onConnected once the client is connected. The request is built once and reused
     * on later searches. Any failure hides the progress bar and calls stopLocationUpdate, which
     * clears isSearchingLocation so saving is no longer blocked.
     */
    public void startLocationUpdates() {
        Log.i(TAG, "SERVICE-FUSED ON START INITIATED");

        try {
            Log.i(TAG, "SERVICE-LOCATION Buscando posiciones fused locations....");
            if (mLocationRequest == null) {
                mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(intervalLocationRequest);
                mLocationRequest.setFastestInterval(15000);
                mLocationRequest.setNumUpdates(numOfUpdates);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            }

            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, locationListener);
        } catch (SecurityException e) {
            Toast.makeText(this, "No se ha podido obtener ubicación. Verificar que los permisos de ubicación se encuentren habilitados.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            mBinding.searchingForLocationProgress.setVisibility(View.GONE);
            stopLocationUpdate();
        } catch (Exception e) {
            e.printStackTrace();
            mBinding.searchingForLocationProgress.setVisibility(View.GONE);
            stopLocationUpdate();
        }
    }

    /**
     * Starts a fresh search. The client is created once and reused, and a connected client is
     * disconnected first so that onConnected fires again and a new request goes out. The UI then
     * switches to the searching state. The method is synchronized because both button clicks and
     * the suspension callback call it.
     */
    protected synchronized void buildAndConnectGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

        // The isConnecting check keeps a second connect from starting while an attempt is still
        // pending.
        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
        mBinding.searchingForLocationProgress.setVisibility(View.VISIBLE);
        mBinding.siteLocationInfoContainer.setVisibility(View.GONE);
        isSearchingLocation = true;
    }

    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection starts the whole search again.
        buildAndConnectGoogleApiClient();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The search ends here. The search button can start a new attempt.
        mBinding.searchingForLocationProgress.setVisibility(View.GONE);
        stopLocationUpdate();
    }

    /**
     * Handles the one fix the request asks for. It switches the view to show the location, ends
     * the search and disconnects the client, then copies the coordinates for saveSite.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastValidLocation = location;

            Log.i(TAG, "TASK-LOAD LF=" + lastValidLocation.getLatitude() + ",LON=" + lastValidLocation.getLongitude() + ", ACCU=" + lastValidLocation.getAccuracy());
            mBinding.searchingForLocationProgress.setVisibility(View.GONE);
            mBinding.siteLocationInfoContainer.setVisibility(View.VISIBLE);
            stopLocationUpdate();
            saveLocationData(lastValidLocation);
        }
    };

    /**
     * Clears the searching flag even when no client is connected, so the failure paths and onStop
     * all leave saving unblocked. Updates are removed and the client disconnected only when it is
     * connected.
     */
    public void stopLocationUpdate() {
        isSearchingLocation = false;
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected()){
            Log.i(TAG, "TASK-LOAD  SE DETUVO LAS POSICIONES PORQUE CUMPLIO LOS " + numOfUpdates + " INTENTOS");
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends any running search. Within this class only the search button
        // starts it again afterwards.
        stopLocationUpdate();
    }

    /**
     * Coordinates of the last fix, both 0.0 until one arrives; saveSite sends these.
     */
    private double mLatitude, mLongitude;
    private int mAccuracy;

    public void saveLocationData(Location lastValidLocation) {
        mLatitude = lastValidLocation.getLatitude();
        mLongitude = lastValidLocation.getLongitude();
        // Accuracy is rounded to whole meters for display; for example, 12.6 becomes 13.
        mAccuracy = Math.round(lastValidLocation.getAccuracy());
        mBinding.siteLocationInfoTextview.setText("Latitud: " + mLatitude + "\n"
        + "Longitud: " + mLongitude + "\n"
        + "Precisión: " + mAccuracy + "m");
    }

    /**
     * Checks code, name and address in that order and stops at the first field that contains an
     * illegal character, showing one toast for that field.
     */
    private boolean textValidate() {
        if (LocalizadorInalambrikServiceV2Utils.containsIllegalCharacters(mBinding.siteCode.getText().toString())) {
            Toast.makeText(CreateSiteActivity.this, "El código del sitio contiene un caracter ilegal, por favor verifique y vuelta intentarlo.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (LocalizadorInalambrikServiceV2Utils.containsIllegalCharacters(mBinding.siteName.getText().toString())) {
            Toast.makeText(CreateSiteActivity.this, "El nombre del sitio contiene un caracter ilegal, por favor verifique y vuelta intentarlo.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (LocalizadorInalambrikServiceV2Utils.containsIllegalCharacters(mBinding.siteAddress.getText().toString())) {
            Toast.makeText(CreateSiteActivity.this, "La dirección del sitio contiene un caracter ilegal, por favor verifique y vuelta intentarlo.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
