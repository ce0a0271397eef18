/*
 * Shows one stored location report in a dialog: its date, hour, sent state, movement flag,
 * coordinates and accuracy, plus a small non-interactive map with a marker. The report id arrives
 * through the arguments bundle set by newInstance. onActivityCreated starts a CursorLoader that
 * queries the report provider for that id, and onLoadFinished fills the bound layout. The map is
 * attached as a child fragment and delivered asynchronously to onMapReady. Both onMapReady and
 * onLoadFinished call refreshMap, so the marker is drawn by whichever callback runs last, and mMap
 * plus the coordinate fields are the state they share.
 */
package ec.com.inalambrik.localizador.welcomePanels.reportDetail;

import VeldeTia.Android.DateFunctions;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.FragmentDialogReportDetailBinding;
import ec.com.inalambrik.localizador.provider.DatabaseProvider;
import ec.com.inalambrik.localizador.provider.ReportTable;

import java.util.Date;

public class ReportDetailDialogFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor>, OnMapReadyCallback {

    /**
     * Argument key read back in onCreate; newInstance is the way the id gets into the bundle.
     */
    public final static String REPORT_ID = "REPORT_ID";
    /**
     * Id of the report row to load. It stays 0 when no id was passed, and the query then uses that
     * 0.
     */
    private int mReportId;

    private FragmentDialogReportDetailBinding mBinding;
    private Cursor mReportCursor;
    private GoogleMap mMap;

    public static String TAG = "ReportDetailDialogFragment";

    /**
     * Filled from the cursor in onLoadFinished and read by refreshMap; both coordinates at 0.0 are
     * treated as no location.
     */
    public double mAccuracy;
    public double mLatitude;
    public double mLongitude;


    /**
     * Going through this factory puts the id in the arguments bundle, which the framework keeps
     * across fragment recreation and onCreate reads back.
     */
    public static ReportDetailDialogFragment newInstance(int reportId) {

        Bundle args = new Bundle();
        args.putInt(ReportDetailDialogFragment.REPORT_ID, reportId);
        ReportDetailDialogFragment fragment = new ReportDetailDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset before reading the arguments, so a missing key leaves the id at 0 and the
        // coordinates at zero until a load finishes.
        mReportId = 0;
        mLatitude = 0.0d;
        mLongitude = 0.0d;


        Bundle bundle = this.getArguments();

        if (bundle.containsKey(REPORT_ID)) {
            mReportId = bundle.getInt(REPORT_ID, 0);
        }

        // A zero id only raises an error toast; the dialog still opens and the later query looks
        // up id 0.
        if(mReportId == 0) {
            Toast.makeText(getActivity(), "Ha ocurrido un error. Por favor intentar nuevamente.", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_report_detail, container, false);


        // Map Fragment
        FragmentManager fm = getFragmentManager();
        // First checks the outer fragment manager for a map fragment with the map id. Only when
        // none exists is a new one created in this dialog's child manager.
        SupportMapFragment fragment = (SupportMapFragment) fm.findFragmentById(R.id.map);

        // Add the map fragment to the holder when it is not there yet
        if (fragment == null) {
            fm = getChildFragmentManager();
            // The map toolbar is switched off in the options, so no map toolbar appears over the
            // preview.
            GoogleMapOptions options = new GoogleMapOptions().mapToolbarEnabled(false);
            fragment = SupportMapFragment.newInstance(options);
            FragmentTransaction transaction =
                    fm.beginTransaction();
            transaction.replace(R.id.map_holder, fragment, "mapFragment");
            transaction.commit();
            // Runs the commit at once so the new fragment is attached before getMapAsync is
            // requested on it.
            fm.executePendingTransactions();
        }

        // The result arrives later in onMapReady; until then refreshMap does nothing because mMap
        // is null.
        fragment.getMapAsync(this);



        mBinding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportDetailDialogFragment.this.dismiss();
            }
        });

        return mBinding.getRoot();
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Load the report to show
        LoaderManager lm = getLoaderManager();
        // Started here, after onCreateView, so mBinding already exists when onLoadFinished writes
        // to it. Loader id 0 is the only loader this fragment uses.
        lm.initLoader(0, null, ReportDetailDialogFragment.this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {

        // Selects the row whose id column equals mReportId, passed as a bound argument; the null
        // projection and sort return all columns in default order.
        return new CursorLoader(
                getActivity(),
                DatabaseProvider.REPORT_URI,
                null,
                ReportTable.Columns.ID + " = ?",
                new String[]{String.valueOf(mReportId)},
                null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data)
    {
        // An empty or missing result shows "N/A" for date and hour and leaves the other fields and
        // the map untouched.
        if(data == null || !data.moveToFirst()) {
            Toast.makeText(getActivity(), "No existe registro.", Toast.LENGTH_SHORT).show();

            mBinding.reportDate.setText("N/A");
            mBinding.reportHour.setText("N/A");

            return;
        }

        // The cursor stays positioned on its first row, and only that row is read.
        mReportCursor = data;

        // The date column holds epoch milliseconds, which are turned into a Date and then
        // formatted separately as date text and time text.
        long timeInMillis =  mReportCursor.getLong(data.getColumnIndex(ReportTable.Columns.DATE));
        Date reportDate = new Date(timeInMillis);
        String date = ""+ DateFunctions.getYYYYMMDDString(reportDate);
        String hour = "" + DateFunctions.getHHMMSSString(reportDate);
        int sent =  mReportCursor.getInt(data.getColumnIndex(ReportTable.Columns.SENT));
        mLatitude =  mReportCursor.getDouble(data.getColumnIndex(ReportTable.Columns.LATITUDE));
        mLongitude =  mReportCursor.getDouble(data.getColumnIndex(ReportTable.Columns.LONGITUDE));
        mAccuracy =  mReportCursor.getDouble(data.getColumnIndex(ReportTable.Columns.ACCURACY));

        String activityRecognitionIsInMovement =  mReportCursor.getString(
                data.getColumnIndex(ReportTable.Columns.ACTIVITY_RECOGNITION_CODE));

        // Activity code "3", compared case-insensitively as text, shows "NO" for in movement. Any
        // other non-empty code shows "SI", and null or empty shows "N/A".
        String activityRecognitionIsInMovementValue = "N/A";
        if(activityRecognitionIsInMovement != null && !activityRecognitionIsInMovement.isEmpty()) {
            activityRecognitionIsInMovementValue =
                    activityRecognitionIsInMovement.equalsIgnoreCase(String.valueOf(3))?"NO":"SI";
        }

        mBinding.activityRecognitionIsInMovement.setText(activityRecognitionIsInMovementValue);


        mBinding.reportDate.setText(date);
        mBinding.reportHour.setText(hour);

        // Only a sent value of exactly 1 counts as sent and is colored green; 0 or any other value
        // shows "PENDIENTE" in the layout's default color.
        if(sent == 1)
        {
            mBinding.reportSentStatus.setText("SI");
            mBinding.reportSentStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.material_green));
        }
        else
        {
            mBinding.reportSentStatus.setText("PENDIENTE");
        }

        // Accuracy is rounded to whole meters, e.g. 12.6 becomes "13 m", while the coordinates
        // print at full double precision.
        String text = String.format(
                "Latitud: %s\nLongitud: %s\nPrecisión (Prec.): %s",
                String.valueOf(mLatitude),
                String.valueOf(mLongitude),
                String.valueOf(Math.round(mAccuracy)) + " m");

        mBinding.reportDetail.setText(text);


        // Exactly 0.0 for both coordinates means no fix was stored, so the map holder is hidden
        // and the no-location message is shown instead.
        if((mLatitude == 0.0d && mLongitude == 0.0d))
        {
            mBinding.noLocationFound.setVisibility(View.VISIBLE);
            mBinding.mapHolder.setVisibility(View.GONE);

        } else {
            mBinding.noLocationFound.setVisibility(View.GONE);
            mBinding.mapHolder.setVisibility(View.VISIBLE);
            refreshMap();
        }

        Log.i(TAG,"DATOS A PRESENTAR LATITUDE="+mLatitude+",LONGITUDE="+mLongitude);

    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }


    /**
     * Redraws a single marker at the current coordinates, clearing any earlier one, then centers
     * the camera and zooms to level 15. It does nothing until onMapReady has stored the map.
     */
    public void refreshMap()
    {
        if (mMap != null) {

            mMap.clear();

            LatLng mapPosition = new LatLng(mLatitude, mLongitude);
            mMap.addMarker(new MarkerOptions().position(mapPosition).title("Posición GPS"));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(mapPosition));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        Log.i(TAG,"Map Se activo el mapa");

        try {
            mMap = googleMap;
            // All gestures are disabled so the map works as a fixed preview of the report
            // position.
            mMap.getUiSettings().setAllGesturesEnabled(false);

            // Covers the case where the report loaded before the map was ready. If the map comes
            // first, the coordinates still hold the zero values from onCreate at this point.
            refreshMap();

        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }
}
