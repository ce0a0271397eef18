/*
 * Shows the user's current position on a Google map and periodically asks a background service to
 * report a location. onCreate loads the map asynchronously. Only when Play services are available
 * and a socket probe reaches the internet does it build and connect a GoogleApiClient; otherwise a
 * blocking dialog is shown. onMapReady stores the map. onConnected draws the last known fix and
 * subscribes locationListener to fused updates, and each update redraws the marker and accuracy
 * circle. Static fields of LocalizadorInalambrikService are shared: mUseHighAccuracyFusedLocation
 * picks the request priority, and checkMapLocation is set when a report is triggered and cleared
 * in onDestroy.
 */
package ec.com.inalambrik.localizador.localizadorPanels.mapview;

import VeldeTia.Android.DateFunctions;
import VeldeTia.Android.DeviceInformation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.services.LocalizadorInalambrikIntentService;
import ec.com.inalambrik.localizador.services.LocalizadorInalambrikService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//region Documentacion
//Activity que se encarga desplegar la posicion actual del usuario para lo cual se requiere de la api de Maps
//Utiliza a la clase GoogleApiClient para obtener la ubicacion actual y por eso debe implemantar Las interfaces
//GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
//endregion

public class LocationMapsActivity extends AppCompatActivity
        implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    //region declaracion de variables globales
    //acessible solo a la clase para el manejo del log
    public static final String TAG = LocationMapsActivity.class.getSimpleName();

    /**
     * Set only in onMapReady. onConnected and locationListener draw on it, so they skip drawing
     * until the map callback has arrived.
     */
    private GoogleMap mMap;
    /**
     * Created in buildApiClient only when both checks in onCreate pass, so it stays null
     * otherwise; onDestroy tests for that.
     */
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    /**
     * Coordinates of the last known fix read in onConnected; they stay 0.0 when no cached location
     * exists.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    /**
     * Accuracy in meters of the latest fix; getColorPrecision uses it to pick the fill color and
     * to size the circle.
     */
    private float precision = 0.0f;
    private SupportMapFragment mapFragment;
    Toolbar mToolbar;
    /**
     * Position of the most recent update, reused to build the Location passed to setLastLocation.
     */
    LatLng latLng;

    //cada cuantos segundos de diferencia se reporta la ubicacion
    private static final int MULTIPLE_SECONDS = 30;
    //tiempo que transcurre en milisegundos desde 01 de enero de 1970.
    public long mCurrentTime = 0;

    //tiempo que transcurre en milisegundos desde 01 de enero de 1970.
    public long mOnLocationChangedTime = 0;
    //endregion

    //metodo sobrecargado donde se caraga
    //a) el main layuot donde deploy la localizacion en el mapa
    //b) se obtiene el google play services si esta instalado
    //c) se procede a realizar lo obtencion de la ubicacion actual.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_maps);

        //Obtiene el identificador del toolbar_map
        mToolbar = findViewById(R.id.toolbar_map);
        //inicializa el texto del toolbar_map
        mToolbar.setTitle(R.string.app_name);
        //añade el toolbar_map al Activity
        setSupportActionBar(mToolbar);

        //Obtiene el identificador del fragmento de map
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is requested whatever the checks below decide, so onMapReady can still run while
        // a dialog is closing the screen.
        mapFragment.getMapAsync(this);

        // Play services are checked first because the fused location client needs them. The
        // network probe runs only after that.
        if(checkGooglePlayServices()) {
            // Verifica si hay conexion de Internet
            if (hasInternetConection()) {
                Log.i(TAG,"Map Se activo por FUSED LOCATIONS");
                //Construye el cliente de la api de ubicacion
                buildApiClient();
                //conecta con el cliente de la api de ubicacion
                googleApiClient.connect();
                //obtiene la hora de acitvacion del mapa
                mCurrentTime = System.currentTimeMillis();
            } else {
                // No client is built on this path, so no location updates ever arrive; the
                // dialog's button finishes the activity.
                alertNoMobileData(LocationMapsActivity.this);
            }
        }
        else {
            alertGoogleServicesNotInstalled(LocationMapsActivity.this);
        }

    }

    @Override
    protected void onDestroy() {
        Log.i(TAG,"Map Se destruyo el activity de mapa");
        // googleApiClient is null when onCreate skipped buildApiClient, that is, when Play
        // services or internet were missing.
        if(googleApiClient != null) {
            //realiza la desconexion del cliente de ubicacion.
            googleApiClient.disconnect();
        }
        // locationListener sets this static flag to true each time it triggers a report; it is
        // reset to false only here when the map screen goes away.
        LocalizadorInalambrikService.checkMapLocation = false;

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //se añade los items de menu al toolbar_map
        getMenuInflater().inflate(R.menu.menu_map, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id= item.getItemId();
        //reinicia el map
        if (id== R.id.action_show_update) {
            // Finishing and relaunching with the same intent rebuilds the screen, so the checks,
            // the client and the start time mCurrentTime are all redone.
            finish();
            startActivity(getIntent());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //region Manipulacion del Mapa
    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Here the map is stored and the my-location layer is enabled.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.i(TAG,"Map Se activo el mapa");
        try {
            mMap = googleMap;
            // The my-location layer needs location permission. Without it a SecurityException is
            // recorded and logged, and the map is kept without that layer.
            mMap.setMyLocationEnabled(true);
        }
        catch (SecurityException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.i(TAG,e.toString());

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG,"Map Se activo el onConnected");
        try {
            //se obtiene la ultima ubicacion conocida aunque la ubicacion ya haya cambiado
            Location lp = LocationServices.FusedLocationApi
                    .getLastLocation(googleApiClient);
            // getLastLocation gives null when no fix is cached. In that case nothing is drawn
            // until locationListener receives its first update.
            if (lp != null && mMap != null) {
                latitude = lp.getLatitude();
                longitude = lp.getLongitude();
                precision = lp.getAccuracy();
                Log.i(TAG,"MAP-VIEW  Latitud anterior: " + latitude
                        + ",longitude anterior: " + longitude
                        + ",precision: " + precision);

                // Clearing first removes the previous marker and circle, so only one position is
                // on the map.
                mMap.clear();

                final LatLng newCurrentLocation = new LatLng(latitude, longitude);
                mMap.addMarker(new MarkerOptions().position(newCurrentLocation).title("Your Location"));
                mMap.addCircle(getColorPrecision(precision,newCurrentLocation));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(newCurrentLocation));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(15));
            }

            // Interval and fastest interval of 0 ask for updates as often as the provider can
            // deliver them. Only the priority, chosen from the battery level, limits the cost.
            this.locationRequest = new LocationRequest();
            this.locationRequest.setInterval(0);
            this.locationRequest.setFastestInterval(0);
            int mDevicebatteryLevel= new DeviceInformation(LocationMapsActivity.this).deviceBatteryLevel;
            int mRequestedPriority= getLocationPriority(mDevicebatteryLevel);
            this.locationRequest.setPriority(mRequestedPriority);

            // Updates are delivered to locationListener and keep coming until onDestroy
            // disconnects the client.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,this.locationRequest,locationListener);
        } catch (SecurityException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e(TAG,e.toString());
        }
    }

    public LocationListener locationListener= new LocationListener() {

        // Each update first checks for a mobile or Wi-Fi network, which doesn't block the UI
        // thread as the socket probe of hasInternetConection would. Without one the fix is
        // dropped: no redraw and no report.
        @Override
        public void onLocationChanged(Location location) {
            // Verifica si hay conexion de datos
            if (!hasDataConnectivity()) return;
            //actualiza las coordenadas de latitud longitud y presicion
            latLng = new LatLng(location.getLatitude(), location.getLongitude());

            Log.i(TAG,"MAP-VIEW CURRENT Latitud nueva: " + location.getLatitude()
                    + ",longitude nueva: " + location.getLongitude()
                    + ",precision nueva: " + location.getAccuracy());

            precision = location.getAccuracy();

            // Redraws the circle, then the marker at the new fix, then recenters the camera at
            // zoom 15. precision was updated just above so the circle matches this fix.
            if (mMap != null) {
                mMap.clear();
                mMap.addCircle(getColorPrecision(precision,latLng));
                mMap.addMarker(new MarkerOptions().position(latLng).title("Your Location"));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(15));
            }

            //log muestra la hora del cambio de localizacion.
            Log.i(TAG,"MAP-VIEW CURRENT ON LOCATION CHANGE TIME=" + convertSecondsToHMmSs(mOnLocationChangedTime));


            //diferencia de tiempo desde la activacion del mapa
            long secDifference= DateFunctions.datediff(new Date(), new Date(mCurrentTime));
            // The value from DateFunctions.datediff between now and mCurrentTime, the moment the
            // client was connected in onCreate.
            Log.i(TAG,"MAP-VIEW CURRENT ON LOCATION TIME DIFFERENCE="+secDifference);
            // A report fires only on an exact multiple of MULTIPLE_SECONDS. With 30, differences
            // of 0, 30 or 60 trigger it, while 31 or 59 do not, so an update landing between
            // multiples sends nothing.
            if (secDifference%MULTIPLE_SECONDS == 0) {
                // Static flag shared with LocalizadorInalambrikService, set before the report is
                // requested; onDestroy sets it back to false.
                LocalizadorInalambrikService.checkMapLocation = true;
                //region Salva la nueva ubicacion
                //obtiene las coordenadas de los cambios y los registra en una latitud y longitud
                Location lastLoc= setLastLocation(latLng, location.getTime());
                Log.i(TAG,"MAP-VIEW CURRENT TO SAVE: LAT="+lastLoc.getLatitude()+",LON="+lastLoc.getLongitude());

                // Starts LocalizadorInalambrikIntentService with the action "report_location";
                // what gets reported is decided inside that service.
                Intent serviceLocalizador = new Intent(getApplicationContext(), LocalizadorInalambrikIntentService.class);
                serviceLocalizador.setAction("report_location");
                startService(serviceLocalizador);
                //endregion
            }
        }
    };

    /**
     * Accuracy strictly between 0 and 50 gets the under-50 color, and above 50 gets the over-50
     * color. Exactly 0, exactly 50 or a negative value keep 0x00000000, a fully transparent fill.
     * The radius is twice the accuracy, so a 30 m fix draws a 60 m circle.
     */
    public CircleOptions getColorPrecision(double precision, LatLng latLng) {
        //precision entre 0 y 50 mts
        int colorUnder50=     0x55263EF2;
        //precision mayor a 50 mts
        int colorOver50=    0x55F41313;
        int color = 0x00000000;
        if (precision > 0 && precision < 50) {
            color=colorUnder50;
        }
        else if (precision > 50) {
            color=colorOver50;
        }

        return new CircleOptions()
                // The fill color of the circle is a 32-bit ARGB color.
                .radius(precision*2)
                .fillColor(color)
                .center(latLng)
                // Defines the width for the stroke of the circle outline.
                .strokeWidth(1)
                ;
    }

    /**
     * Replaces any earlier client. LocationServices.API must be added so the FusedLocationApi
     * calls in onConnected work with it. Callbacks come back to this activity's onConnected,
     * onConnectionSuspended and onConnectionFailed.
     */
    public synchronized void buildApiClient() {
        this.googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }
    //endregion

    //region metodo para verificar si el telefono posee un tipo Mobile o wifi
    /**
     * Checking type mobile devices
     * @return the status in Boolean
     */
    @SuppressWarnings({"deprecation", "TryWithIdenticalCatches"})
    public boolean hasDataConnectivity()
    {
        // The active network is queried on each pass. The method returns true when that network is
        // mobile or Wi-Fi. Any other type, no active network or an exception gives false. It only
        // shows an attached network, not reachable internet.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final int[] networkTypes = { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
            for (int networkType : networkTypes) {
                final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == networkType) {
                    return true;
                }
            }
        }
        catch (Exception ex)
        {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Log.e(TAG,ex.toString());
        }

        return false;
    }
    //endregion
    //region metodo para verificar si tiene conexion de datos mobile
    //Metodo para Verificar si tiene una conexion de Internet existe un servicio tanto para Mobile y Wifi.
    @SuppressWarnings("deprecation")
    public boolean hasInternetConection() {
        // The socket probe runs only when hasDataConnectivity reports a mobile or Wi-Fi network.
        // get() blocks the calling thread, which is the UI thread from onCreate, until the probe
        // ends: up to the 1500 ms connect timeout plus the name lookup. Any exception from get()
        // leaves the result false.
        boolean EnabledDeviceInternet=false;
        //verifica si posee conexion de datos mobil
        if (hasDataConnectivity()) {
            try {
                EnabledDeviceInternet = new checkInternetConnectionAsyncTask().execute().get();
            }  catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                Log.e(TAG,ex.toString());
            }
        }
        return EnabledDeviceInternet;
    }

    /**
     * Check Asinck Task with Internet connection
     */
    private class checkInternetConnectionAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            // InetSocketAddress resolves the host name in its constructor, which is why that step
            // is timed separately. True means a TCP connection to port 443 opened within 1500 ms.
            // Any IOException, including a timeout or a failed connection, returns false.
            Socket Sc = new Socket();
            try {
                long startTime;
                startTime = System.currentTimeMillis();
                java.net.URL probe = new java.net.URL(System.getProperty("localizador.connectivity.url", "https://www.google.com:443"));
                InetSocketAddress net_addr = new InetSocketAddress(probe.getHost(), probe.getPort() != -1 ? probe.getPort() : probe.getDefaultPort());
                Log.i(TAG,"Map InetSocketAddress time taken: " + (System.currentTimeMillis() - startTime));

                startTime = System.currentTimeMillis();
                Sc.connect(net_addr, 1500);
                Log.i(TAG,"Map connect time taken: " + (System.currentTimeMillis() - startTime));

                return true;
            }catch (IOException ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                Log.e(TAG,ex.toString());
            } finally {
                try {
                    Sc.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }
    //endregion
    //region Mensajes Alertas para cuando no este el Internet activado
    //metodo que muestra el dialogo si no tiene conexion de internet y cierra el mapa
    public void alertNoMobileData(final Context context) {
        // The dialog cannot be cancelled, so it stays until Aceptar is pressed. Pressing it
        // dismisses the dialog and finishes the activity, ending the map screen.
        final String message = "No podrá seguir visualizando su posición en el mapa.";

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("No tiene conexión disponible de internet.")
                .setMessage(message)
                .setPositiveButton("Aceptar",
                        (DialogInterface dialog, int id) -> {
                            //set action button
                            dialog.dismiss();
                            finish();
                        });
        AlertDialog alert = builder.show();

    }

    //endregion

    //region Verifica si los Google play services están activos
    /**
     * <b>Check Google Play Services</b>
     * <p>This will verify that Google Play Services is installed, enabled, and the version is up-to-date.<br>
     * Return if true if it is </p>
     * @return true if the result is {@link ConnectionResult#SUCCESS}
     */
    public boolean checkGooglePlayServices() {

        // Any status other than SUCCESS, such as missing, disabled or out of date, makes onCreate
        // show the install dialog instead of building the client.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return(status== ConnectionResult.SUCCESS);
    }

    //region Alerta Mensajes de google play servicios
    /**
     * <b>Alert Google Play Services not Available</b>
     * <p>
     *The dialog is interactive and ask to visit the Google Play Services and install them<br></p>
     */
    public void alertGoogleServicesNotInstalled(final Context context) {

        AlertDialog.Builder response = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled and is not dismissed by its button. The button first
        // tries the store app's page for Google Play services. If starting that intent throws, for
        // example when no store app handles it, it opens the web page instead.
        response.setCancelable(false);
        response.setTitle("GooglePlay Services no Instalados.")
                .setMessage("No podrá visualizar su posición en el mapa.\n\nPresione IR A GOOGLE PLAY" +
                        " para descargarlo.")
                .setPositiveButton("Ir a GooglePlay", (DialogInterface dialog, int id) -> {
                    //abre la tienda; si falla, abre la pagina web de la tienda
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        Log.e(TAG,ex.toString());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                    }
                });
        AlertDialog alert11 = response.show();
    }
    //endregion
    //endregion Verifica si los Google play services están activos.

    //metodo para convertir milisegundos en hh:mm:ss.SSS

    public String convertSecondsToHMmSs(long miliseconds) {

        // "hh" is the 12-hour field and there is no AM/PM marker, so 13:05 prints as 01:05:00.000.
        // The time is shown as time of day in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss.SSS");

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(miliseconds);
        return dateFormat.format(cal.getTime());

    }

    /**
     * With the flag at 1, a battery level under 30 gives balanced power and 30 or more keeps high
     * accuracy: 29 gives balanced, 30 gives high. A flag of 0 always gives balanced. Any other
     * value keeps the default high accuracy.
     */
    public int getLocationPriority(int deviceBatteryLevel) {
        //por defecto alta precision
        int requestedPriority = LocationRequest.PRIORITY_HIGH_ACCURACY;

        int useHighAccuracyFusedLocation= LocalizadorInalambrikService.mUseHighAccuracyFusedLocation;
        Log.i(TAG,"SERVICE- USE FUSED LOCATION HIGH ACCURACY = "+useHighAccuracyFusedLocation);

        if (useHighAccuracyFusedLocation == 1) {
            if (deviceBatteryLevel < 30) {
                requestedPriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
                Log.i(TAG,"SERVICE- BATTERY LEVEL="+deviceBatteryLevel+" PRIORITY=PRIORITY_BALANCED_POWER_ACCURACY");
            }
            else {
                requestedPriority = LocationRequest.PRIORITY_HIGH_ACCURACY;
                Log.i(TAG,"SERVICE- BATTERY LEVEL="+deviceBatteryLevel+" PRIORITY=PRIORITY_HIGH_ACCURACY");
            }
        }
        else {
            if (useHighAccuracyFusedLocation == 0) {
                requestedPriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
                Log.i(TAG, "SERVICE- BATTERY LEVEL=" + deviceBatteryLevel + " PRIORITY=PRIORITY_HIGH_ACCURACY");
            }
        }
        return requestedPriority;
    }


    public Location setLastLocation(LatLng latLng, long locationTime) {
        // Only latitude, longitude and time come from the update. The provider is tagged GPS, with
        // speed 1.0, bearing 0 and accuracy 20 m set as constants.
        Location tempLoc = new Location(LocationManager.GPS_PROVIDER);
        tempLoc.setLatitude(latLng.latitude);
        tempLoc.setLongitude(latLng.longitude);
        tempLoc.setSpeed(1.0f);
        tempLoc.setBearing(0);
        tempLoc.setAccuracy(20f);
        tempLoc.setTime(locationTime);

        return tempLoc;
    }

}
