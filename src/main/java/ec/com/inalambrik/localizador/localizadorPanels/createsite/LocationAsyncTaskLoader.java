/*
 * Background GPS-only lookup bounded by the create-site timeout. It accepts a location only if it
 * is found and precise, and caches the last accepted one to redeliver on later starts.
 */
package ec.com.inalambrik.localizador.localizadorPanels.createsite;

import VeldeTia.Android.DeviceLocation;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import ec.com.inalambrik.localizador.domain.Constants;

public class LocationAsyncTaskLoader extends AsyncTaskLoader<DeviceLocation> {

    public DeviceLocation mDeviceLocation;

    public LocationAsyncTaskLoader(Context context) {
        super(context);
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
        // Unlike LocationAsyncTask, a miss here returns null and no other provider is tried.
        mD.start(Constants.LOCATION_CREATE_SITE_TIMEOUT);
        if (mD.locationFound && mD.locationFoundPrecise)
            return mD;
        return null;
    }

    @Override
    public void deliverResult(DeviceLocation deviceLocation) {
        // Null results leave the cached location in place.
        if (deviceLocation != null) {
            this.mDeviceLocation = deviceLocation;
        }
        super.deliverResult(mDeviceLocation);
    }
}
