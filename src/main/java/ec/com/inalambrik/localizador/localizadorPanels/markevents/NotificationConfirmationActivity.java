/*
 * Shows a confirmation screen for marking an event at a captured location, with a static map
 * preview and, in one event-code mode, a list of nearby sites to pick from. A caller builds the
 * intent with launch or launchIntent, which packs the event code, the date, the location fields
 * and a last-known-location flag into a nested bundle. onCreate unpacks that bundle and sets up
 * the toolbar, map and panel. For code 74 it also observes a view model whose site lists feed the
 * adapter and the map. Confirming, by the plain confirm button or by a site click from the
 * adapter, queues the mark through MarkNotificationAction and shows a success dialog that closes
 * the screen, and ReportSendingManager stays paused while the screen is open.
 */
package ec.com.inalambrik.localizador.localizadorPanels.markevents;

import VeldeTia.Android.StringFunctions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.ActivitySiteSelectionBinding;
import ec.com.inalambrik.localizador.kotlin.services.ReportSendingManager;
import ec.com.inalambrik.localizador.kotlin.services.actions.MarkNotificationAction;
import ec.com.inalambrik.localizador.localizadorPanels.markevents.notificationconfirmationelements.NearSiteItem;
import ec.com.inalambrik.localizador.localizadorPanels.markevents.notificationconfirmationelements.NotificationConfirmationActivityViewModel;
import ec.com.inalambrik.localizador.provider.SiteTable;
import ec.com.inalambrik.localizador.utils.ToolbarUtils;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Acts as the map-ready callback for the preview and as the adapter's click handler for site
 * picks; which of the two panel modes is shown depends only on whether mEventCode equals 74.
 */
public class NotificationConfirmationActivity extends AppCompatActivity implements OnMapReadyCallback, SiteSelectionAdapter.OnClickHandler {
    private static final String EVENT_CODE = "event_code";
    private static final String USING_LAST_KNOWN_LOCATION = "USING_LAST_KNOWN_LOCATION";
    private static final String EVENT_DATE = "event_date";

    /**
     * Keys for the six location fields, copied one by one; getParameters reads them back with the
     * same keys and a 0 default, so a key changed on only one side silently turns that field into
     * 0.
     */
    private static final String LATITUDE = "latitude_var";
    private static final String LONGITUDE = "longitude_var";
    private static final String ACCURACY = "accuracy_var";
    private static final String ALTITUDE = "altitude_var";
    private static final String SPEED = "speed_var";
    private static final String BEARING = "bearing_var";

    public static String TAG = "NotificationConfirmationActivity";

    private ActivitySiteSelectionBinding mBinding;
    private GoogleMap mMap;
    private SiteSelectionAdapter mAdapter;

    /**
     * Never null once getParameters has run; a missing location arrives as latitude 0 and
     * longitude 0, which saveEventInDatabase rejects as unknown.
     */
    private Location mValidLocation;
    private int mEventCode;
    private long mEventDate;
    private boolean mUsingLastKnownLocation;
    /**
     * Assigned only in onCreateOptionsMenu, so it can still be null while onCreate runs; every use
     * checks for null first.
     */
    MenuItem syncSitesButton;
    /**
     * Mirrors the latest list emission so refreshMenuButtons can hide the sync item while a load
     * is running.
     */
    private boolean isLoadingSites = false;

    /**
     * Latest site list, kept so refreshMap can draw site markers even when the map becomes ready
     * after the list has arrived.
     */
    private List<NearSiteItem> mItemList;

    private AlertDialog alertLocationSavedSuccessfully;

    /**
     * Each dialog field holds the current instance, so a repeated tap dismisses the old dialog
     * before a new one is built, and so button handlers and onStop can reach it.
     */
    public AlertDialog lastKnownLocationAlertDialog;
    public AlertDialog cantSeeMapAlertDialog;
    public AlertDialog cantSeeSiteAlertDialog;

    /**
     * Koin resolves these lazily, on the first getValue call, not when the activity is
     * constructed.
     */
    private final Lazy<MarkNotificationAction> markNotificationAction = KoinJavaComponent.inject(MarkNotificationAction.class);
    private final Lazy<ReportSendingManager> reportSendingManager = KoinJavaComponent.inject(ReportSendingManager.class);

    /**
     * Created only in the code-74 path of onCreate; all other uses check it for null because it
     * stays null in the plain-event mode.
     */
    NotificationConfirmationActivityViewModel mViewModel;

    public static void launch(Context context, int eventCode, long eventDate, Location location, boolean usingLastKnownLocation) {
        context.startActivity(NotificationConfirmationActivity.launchIntent(context, eventCode, eventDate, location, usingLastKnownLocation));
    }

    /**
     * With a null location all six fields are written as 0, so the receiver rebuilds a location at
     * latitude 0 and longitude 0, the exact pair saveEventInDatabase treats as unknown.
     */
    public static Intent launchIntent(Context context, int eventCode, long eventDate, Location location, boolean usingLastKnownLocation) {
        Intent intent = new Intent(context, NotificationConfirmationActivity.class);
        Bundle params = new Bundle();
        params.putInt(EVENT_CODE, eventCode);
        params.putBoolean(USING_LAST_KNOWN_LOCATION, usingLastKnownLocation);
        params.putLong(EVENT_DATE, eventDate);

        if (location != null) {
            params.putDouble(LATITUDE, location.getLatitude());
            params.putDouble(LONGITUDE, location.getLongitude());
            params.putFloat(ACCURACY, location.getAccuracy());
            params.putDouble(ALTITUDE, location.getAltitude());
            params.putFloat(SPEED, location.getSpeed());
            params.putFloat(BEARING, location.getBearing());
        } else {
            params.putDouble(LATITUDE, 0);
            params.putDouble(LONGITUDE, 0);
            params.putFloat(ACCURACY, 0);
            params.putDouble(ALTITUDE, 0);
            params.putFloat(SPEED, 0);
            params.putFloat(BEARING, 0);

        }
        // The bundle is nested under the "parms" extra rather than put as top-level extras;
        // getParameters must read the same key.
        intent.putExtra("parms", params);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_site_selection);
        // Pausing here is undone in both finish and onDestroy, so sending resumes whether the
        // screen closes through finish or is destroyed without it.
        reportSendingManager.getValue().setPaused(true);

        // Routing back presses to finish makes them pass through the overridden finish, which
        // resumes report sending.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // Order matters: getParameters fills mEventCode and mValidLocation, which the toolbar
        // title, the panel and the view-model query all read, and setPanelElements creates
        // mAdapter, which the observer below uses.
        getParameters();
        setupToolbar();
        setupMap();
        setPanelElements();

        if (mEventCode == 74) {
            mViewModel = ViewModelProviders.of(this).get(NotificationConfirmationActivityViewModel.class);

            // The first argument is false here, while the sync button and the sync dialog later
            // call reloadList with true; the list is searched around the location passed in.
            mViewModel.getNearSitesList(false, mValidLocation).observe(this, sitesList -> {
                // A null emission only shows a toast and leaves the current views unchanged.
                if (sitesList == null) {

                    Toast.makeText(NotificationConfirmationActivity.this, R.string.an_error_has_ocurred_please_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }

                isLoadingSites = sitesList.isLoadingSites;
                refreshMenuButtons();

                // While loading, the list, the empty message and the info link are hidden behind
                // the progress container; a server load also shows the wait warning and switches
                // the progress text.
                if (sitesList.isLoadingSites) {
                    mBinding.customerListContainer.setVisibility(View.GONE);
                    mBinding.noSitesFoundMessageContainer.setVisibility(View.GONE);
                    mBinding.cantSeeASiteInfo.setVisibility(View.GONE);
                    mBinding.sitesDownloadProgressBarContainer.setVisibility(View.VISIBLE);
                    mBinding.onlineProcessCanTakeWhileWarning.setVisibility(sitesList.isLoadingSitesFromServer ? View.VISIBLE : View.GONE);
                    mBinding.searchingForSitesProgressTextView.setText(sitesList.isLoadingSitesFromServer ? "Sincronizando Clientes" : "Cargando Clientes Cercanos");
                } else {
                    mBinding.sitesDownloadProgressBarContainer.setVisibility(View.GONE);
                    // The list is stored before refreshMap runs at the end of this branch, so the
                    // map markers match the adapter contents.
                    mItemList = sitesList.sitesList;
                    mAdapter.setList(sitesList.sitesList);

                    mBinding.cantSeeASiteInfo.setVisibility(View.VISIBLE);

                    // Counts of 0 or 1 get the singular noun and 2 or more the plural; the two
                    // placeholders receive the site count and the search radius in meters.
                    String text = "Mostrando %s " + (sitesList.sitesList.size() <= 1 ? "sitio cercano" : "sitios cercanos") + " (a %sm):";
                    mBinding.showingNearSitesCounterDescriptionTextView.setText(String.format(text, StringFunctions.toString(sitesList.sitesList.size()), StringFunctions.toString(sitesList.searchingNearSitesInMeters)));

                    // An empty result swaps the list for the no-sites message, but the counter
                    // text above is still set, for example to a count of 0.
                    if (sitesList.sitesList.size() > 0) {
                        mBinding.noSitesFoundMessageContainer.setVisibility(View.GONE);
                        mBinding.customerListContainer.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.customerListContainer.setVisibility(View.GONE);
                        mBinding.noSitesFoundMessageContainer.setVisibility(View.VISIBLE);
                    }

                    // Each message is shown once and then the view model is asked to reset it; the
                    // general error uses a short toast and the server-contact error a long one.
                    if (!sitesList.errorMessage.trim().isEmpty()) {
                        Toast.makeText(NotificationConfirmationActivity.this, sitesList.errorMessage, Toast.LENGTH_SHORT).show();
                        if (mViewModel != null)
                            mViewModel.resetErrorMessage();
                    }

                    if (!sitesList.contactingServerErrorMessage.trim().isEmpty()) {
                        Toast.makeText(NotificationConfirmationActivity.this, sitesList.contactingServerErrorMessage, Toast.LENGTH_LONG).show();
                        if (mViewModel != null)
                            mViewModel.resetContactingServerErrorMessage();
                    }
                    refreshMap();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        reportSendingManager.getValue().setPaused(false);
    }

    /**
     * Code 74 gets the client-selection title; every other code gets the event-confirmation title.
     */
    private void setupToolbar() {
        String title = mEventCode == 74 ? "Selección de Cliente" : "Confirmación de Evento";
        ToolbarUtils.Companion.setToolbar(mBinding.toolbar, this, title, true);
    }

    private void getParameters() {
        Bundle extras = getIntent().getBundleExtra("parms");
        // Missing keys fall back to 0 or false, so a bundle without an event code behaves as a
        // plain, non-74 event.
        mEventCode = extras.getInt(EVENT_CODE, 0);
        mUsingLastKnownLocation = extras.getBoolean(USING_LAST_KNOWN_LOCATION, false);
        mEventDate = extras.getLong(EVENT_DATE, 0);
        // A new location is built under the GPS provider name whatever the source was, and only
        // the six bundled fields are carried over; its timestamp is not restored.
        mValidLocation = new Location(LocationManager.GPS_PROVIDER);
        mValidLocation.setLatitude(extras.getDouble(LATITUDE, 0D));
        mValidLocation.setLongitude(extras.getDouble(LONGITUDE, 0D));
        mValidLocation.setAccuracy(extras.getFloat(ACCURACY, 0F));
        mValidLocation.setAltitude(extras.getDouble(ALTITUDE, 0D));
        mValidLocation.setSpeed(extras.getFloat(SPEED, 0F));
        mValidLocation.setBearing(extras.getFloat(BEARING, 0F));
    }

    private void setupMap() {
        FragmentManager fm = getSupportFragmentManager();
        SupportMapFragment fragment = (SupportMapFragment) fm.findFragmentById(R.id.map_holder);
        // An existing fragment, for example one kept after the activity is recreated, is reused so
        // that a second map is not stacked into the holder.
        if (fragment == null) {
            fm = getSupportFragmentManager();
            fragment = SupportMapFragment.newInstance(new GoogleMapOptions().mapToolbarEnabled(true));
            FragmentTransaction trans = fm.beginTransaction();
            trans.replace(R.id.map_holder, fragment, "mapFragment");
            trans.commit();
            // Runs the committed transaction right away instead of leaving it for a later pass of
            // the main loop.
            fm.executePendingTransactions();
        }
        // The map arrives later through onMapReady; until then refreshMap does nothing because
        // mMap is null.
        fragment.getMapAsync(this);
    }

    private void setPanelElements() {
        // The info link is wired only in last-known-location mode; otherwise only its label is
        // hidden.
        if (mUsingLastKnownLocation) {
            mBinding.showingLastLocationTextview.setVisibility(View.VISIBLE);
            mBinding.showingLastLocationInfo.setOnClickListener(v -> {
                if (lastKnownLocationAlertDialog != null && lastKnownLocationAlertDialog.isShowing()) {
                    lastKnownLocationAlertDialog.dismiss();
                    lastKnownLocationAlertDialog = null;
                }

                lastKnownLocationAlertDialog = new AlertDialog.Builder(NotificationConfirmationActivity.this).create();
                lastKnownLocationAlertDialog.setTitle("Sobre última ubicación conocida");
                lastKnownLocationAlertDialog.setMessage("No se ha podido conseguir una ubicación actual reciente. " +
                        "Se ha optado en mostrar la última ubicación conocida del dispositivo.\n\n" +
                        "Si la ubicación reflejada no es la actual o el mapa no puede ser visualizado, se recomienda buscar la ubicación actual nuevamente.");
                lastKnownLocationAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "ACEPTAR", (dialogInterface, which) -> {
                    if (lastKnownLocationAlertDialog != null && lastKnownLocationAlertDialog.isShowing()) {
                        lastKnownLocationAlertDialog.dismiss();
                    }
                });
                lastKnownLocationAlertDialog.show();
            });
        } else {
            mBinding.showingLastLocationTextview.setVisibility(View.GONE);
        }

        // Plain-event mode shows the event name with confirm, cancel, retake-position and
        // can't-see-map buttons instead of the site list.
        if (mEventCode != 74) {
            if (syncSitesButton != null) {
                syncSitesButton.setVisible(false);
            }
            mBinding.siteSelectionLayout.setVisibility(View.GONE);
            mBinding.normalEventMarkupConfirmationMessageLayout.setVisibility(View.VISIBLE);

            mBinding.eventNameTextView.setText(NotificationActivityHelper.getEventDescription(mEventCode));

            mBinding.cancelNormalEventButton.setOnClickListener(v -> finish());
            // A plain event is saved with site id 0 and an empty site name, using this screen's
            // own event code.
            mBinding.confirmNormalEventButton.setOnClickListener(v -> saveEventInDatabase(mEventCode, 0, ""));
            // Opens NotificationActivity to take a new position and closes this screen; if
            // starting it throws, the error is printed and this screen stays open.
            mBinding.takeGpsPositionAgainButton.setOnClickListener(v -> {
                try {
                    NotificationConfirmationActivity.this.startActivity(NotificationActivity.launchIntent(NotificationConfirmationActivity.this, ""));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mBinding.cantSeeMapButton.setOnClickListener(v -> {
                if (cantSeeMapAlertDialog != null && cantSeeMapAlertDialog.isShowing()) {
                    cantSeeMapAlertDialog.dismiss();
                    cantSeeMapAlertDialog = null;
                }

                cantSeeMapAlertDialog = new AlertDialog.Builder(NotificationConfirmationActivity.this).create();
                cantSeeMapAlertDialog.setTitle("No se puede visualizar el mapa");
                cantSeeMapAlertDialog.setMessage("Para visualizar el mapa se requiere de conexión a la red.\n\n" +
                        "Si el mapa NO puede ser visualizado, el usuario aún puede confirmar el evento.");
                cantSeeMapAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "ACEPTAR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (cantSeeMapAlertDialog != null && cantSeeMapAlertDialog.isShowing()) {
                            cantSeeMapAlertDialog.dismiss();
                        }
                    }
                });
                cantSeeMapAlertDialog.show();


            });
        } else {
            if (syncSitesButton != null) {
                syncSitesButton.setVisible(true);
            }
            mBinding.normalEventMarkupConfirmationMessageLayout.setVisibility(View.GONE);
            mBinding.siteSelectionLayout.setVisibility(View.VISIBLE);


            // The adapter gets this activity both as its context and as its click handler, so site
            // clicks come back through saveCustomerEvent.
            mBinding.siteSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new SiteSelectionAdapter(this,this);
            mBinding.siteSelectionRecyclerView.setAdapter(mAdapter);

            Log.i("customerEvent", "Se esta usando el boton que no ve sitios");
            mBinding.cantSeeASiteInfo.setOnClickListener(v -> {
                if (cantSeeSiteAlertDialog != null && cantSeeSiteAlertDialog.isShowing()) {
                    cantSeeSiteAlertDialog.dismiss();
                    cantSeeSiteAlertDialog = null;
                }

                cantSeeSiteAlertDialog = new AlertDialog.Builder(NotificationConfirmationActivity.this).create();
                cantSeeSiteAlertDialog.setTitle("Sobre sitios cercanos");
                cantSeeSiteAlertDialog.setMessage("Si no puede visualizar un cliente en específico, se recomienda sincronizar la base de datos de clientes.\n\n" +
                        "Si el problema persiste, contactar a su Administrador y confirmar que dicho sitio/cliente se le encuentre asignado.");
                // The positive button reloads the list with the same true flag as the toolbar sync
                // item, but only when the view model exists.
                cantSeeSiteAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "SINCRONIZAR CLIENTES", (dialogInterface, which) -> {
                    if (cantSeeSiteAlertDialog != null && cantSeeSiteAlertDialog.isShowing()) {
                        cantSeeSiteAlertDialog.dismiss();
                    }
                    if (mViewModel != null) {
                        mViewModel.reloadList(true, mValidLocation);
                    }

                });
                cantSeeSiteAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "VOLVER", (dialogInterface, which) -> {
                    if (cantSeeSiteAlertDialog != null && cantSeeSiteAlertDialog.isShowing()) {
                        cantSeeSiteAlertDialog.dismiss();
                    }
                });
                cantSeeSiteAlertDialog.show();
            });
        }
    }

    @Override
    public void finish() {

        // Report sending resumes before the activity actually finishes, so every exit through
        // finish unpauses it, including the back press, the home button and the success dialog.
        reportSendingManager.getValue().setPaused(false);
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_site_selection, menu);
        // Visibility is set through refreshMenuButtons here because setPanelElements may already
        // have run while this item was still null.
        syncSitesButton = menu.findItem(R.id.action_refresh);
        refreshMenuButtons();
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen through finish, just like a back press.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_refresh) {
            // Without a view model, that is outside code 74, the refresh item is consumed with no
            // effect.
            if (mViewModel != null)
                mViewModel.reloadList(true, mValidLocation);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshMenuButtons() {
        if (syncSitesButton == null)
            return;

        // Shown only in code-74 mode and only while no load is in progress, so a sync cannot be
        // started during a running load.
        syncSitesButton.setVisible(mEventCode == 74 && !isLoadingSites);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // With all gestures off, the map is a fixed preview that refreshMap centres on the
        // position.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        refreshMap();
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            // Dismisses the location and map dialogs when the screen stops; any exception during
            // dismissal is printed instead of being thrown out of onStop.
            if (lastKnownLocationAlertDialog != null && lastKnownLocationAlertDialog.isShowing()) {
                lastKnownLocationAlertDialog.dismiss();
                lastKnownLocationAlertDialog = null;
            }

            if (cantSeeMapAlertDialog != null && cantSeeMapAlertDialog.isShowing()) {
                cantSeeMapAlertDialog.dismiss();
                cantSeeMapAlertDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before the map is ready or before a list arrives: it draws only once mMap is
     * set, and it adds site markers only for a non-empty mItemList.
     */
    private void refreshMap() {
        if (mMap != null) {
            // Clearing first means each call redraws everything from scratch, so repeated
            // emissions do not pile up duplicate markers.
            mMap.clear();
            LatLng position = new LatLng(mValidLocation.getLatitude(), mValidLocation.getLongitude());
            // zIndex 1 keeps the position marker above the site markers, which use zIndex 0.
            mMap.addMarker(new MarkerOptions()
                    .position(position)
                    .title("Posición Actual")
                    .zIndex(1));

            if (mItemList != null && mItemList.size() > 0) {
                int counter = 0;
                // Sites are drawn in list order, and a list of 15 sites yields markers for the
                // first 10 only, while the adapter still shows all 15.
                for (NearSiteItem siteItem : mItemList) {
                    LatLng siteLocation = new LatLng(siteItem.siteLatitude, siteItem.siteLongitude);
                    MarkerOptions marker = new MarkerOptions()
                            .position(siteLocation)
                            .title(siteItem.siteName + " (Código:" + siteItem.siteCode + "- ID: " + siteItem.siteId + ")")
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_material_red_dot))
                            .zIndex(0);

                    mMap.addMarker(marker);

                    // Draw at most 10 site markers.
                    counter++;
                    if (counter >= 10)
                        break;
                }
            }
            // The camera is always centred on the device position at zoom 16, never fitted to the
            // site markers.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(mValidLocation.getLatitude(), mValidLocation.getLongitude()))
                    .zoom(16)
                    .build();

            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    private void saveEventInDatabase(int eventCode, int siteId, String siteName) {
        // A latitude and longitude of exactly 0 are treated as an unknown location, which is how a
        // null location from launchIntent arrives; such a save shows a toast and queues nothing.
        if (mValidLocation == null || (mValidLocation.getLatitude() == 0D && mValidLocation.getLongitude() == 0D))
            Toast.makeText(this, "Ubicación desconocida. Por favor buscar ubicación actual nuevamente.", Toast.LENGTH_SHORT).show();
        else {
            // The event is queued with all six location values plus the event date from the
            // intent, the event code and the site id and name supplied by the caller.
            markNotificationAction.getValue().queueMarkNotification(mValidLocation.getLatitude(), mValidLocation.getLongitude(), mValidLocation.getAccuracy(), mValidLocation.getAltitude(), mValidLocation.getSpeed(), mValidLocation.getBearing(), eventCode, mEventDate, siteId, siteName);
            alertEventRegisteredSuccess();
        }
    }

    public void alertEventRegisteredSuccess() {
        // Any success dialog still showing is dismissed before a new one is built, so at most one
        // is on screen.
        if (alertLocationSavedSuccessfully != null && alertLocationSavedSuccessfully.isShowing()) {
            alertLocationSavedSuccessfully.dismiss();
            alertLocationSavedSuccessfully = null;
        }
        // Not cancelable, so the dialog can be closed only by its button, which finishes the
        // activity.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NotificationConfirmationActivity.this)
                .setCancelable(false)
                .setTitle("Registro exitoso")
                .setMessage("El evento ha sido procesado exitosamente y estará disponible en los próximos segundos.\n\n" +
                        "Puede visualizar el evento desde la pestaña 'Ubicaciones' en la pantalla inicial del aplicativo.\n")
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (alertLocationSavedSuccessfully != null && alertLocationSavedSuccessfully.isShowing()) {
                            alertLocationSavedSuccessfully.dismiss();
                        }
                        try {
                            // Finishing goes through the overridden finish, which resumes report
                            // sending; an exception here is printed and does not propagate.
                            NotificationConfirmationActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        alertLocationSavedSuccessfully = alertDialogBuilder.create();
        alertLocationSavedSuccessfully.show();
    }

    /**
     * Adapter callback for a site click; the event code comes from the adapter rather than from
     * mEventCode.
     */
    @Override
    public void saveCustomerEvent(int siteId, int siteEventCode) {
        // A site id of 0 is rejected with a toast, matching the 0 that plain events pass as their
        // site id.
        if (siteId == 0)
            Toast.makeText(NotificationConfirmationActivity.this, "Sitio inválido. Por favor intentar nuevamente.", Toast.LENGTH_SHORT).show();
        else {
            // The site name is looked up from the site table by id before saving, so it is stored
            // alongside the id.
            String siteName = SiteTable.Operations.queryGetSiteName(getApplicationContext(), siteId);
            saveEventInDatabase(siteEventCode, siteId, siteName);
        }
    }
}
