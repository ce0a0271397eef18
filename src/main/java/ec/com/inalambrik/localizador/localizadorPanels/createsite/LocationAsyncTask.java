/*
 * Loader that looks up a device position in the background. It tries the GPS provider first, falls
 * back to the network provider, and tags the result with a status letter. The found location is
 * cached in mDeviceLocation and redelivered on later starts without a new lookup.
 */
package ec.com.inalambrik.localizador.localizadorPanels.createsite;

import VeldeTia.Android.DeviceLocation;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import ec.com.inalambrik.localizador.domain.Constants;

public class LocationAsyncTask extends AsyncTaskLoader<DeviceLocation> {

    public DeviceLocation mDeviceLocation;

    public LocationAsyncTask(Context context) {
        super(context);
        Log.i("COORDENADAS", "ENTRO A BUSCAR COORDENADAS");
    }

    @Override
    protected void onStartLoading() {
        if (mDeviceLocation != null) {
            deliverResult(mDeviceLocation);
        } else {
            forceLoad();
        }
    }

    @Override
    public DeviceLocation loadInBackground() {
        DeviceLocation mD = new DeviceLocation(getContext(), "gps");
        // The GPS attempt counts only if a location is found and flagged precise against the 100F
        // limit set here.
        mD.setMaxExpectedAccuracy(100F);
        mD.start(Constants.LOCATION_TIMEOUT_NOTIFICATION);
        Log.i("COORDENADAS", "ENTRO A BUSCAR COORD GPS");
        Log.i("COORDENADAS", mD.locationFound+", "+mD.locationFoundPrecise);

        boolean seEncontroCoordenadasGps = false;

        if (mD.locationFound && mD.locationFoundPrecise) {
            mDeviceLocation = mD;
            mDeviceLocation.locationStatus = "V";
            seEncontroCoordenadasGps = true;
        }

        // The network fallback accepts any found location and does not require the precise flag.
        if (!seEncontroCoordenadasGps) {
            Log.i("COORDENADAS", "ENTRO A BUSCAR COORD CELDA");
            mD = new DeviceLocation(getContext(), "network");
            mD.setMaxExpectedAccuracy(100F);
            mD.start(Constants.LOCATION_TIMEOUT_NOTIFICATION);
            if (mD.locationFound) {
                mDeviceLocation = mD;
                mDeviceLocation.locationStatus = "C";
            }
        }

        // If neither attempt finds a location, this returns the cached field. That field is null
        // on a first load, because onStartLoading only forces a load when nothing is cached.
        return mDeviceLocation;
    }

    @Override
    public void deliverResult(DeviceLocation deviceLocation) {
        // A null result keeps the cached value.
        if (deviceLocation != null) {
            this.mDeviceLocation = deviceLocation;
        }
        super.deliverResult(mDeviceLocation);
    }
}
