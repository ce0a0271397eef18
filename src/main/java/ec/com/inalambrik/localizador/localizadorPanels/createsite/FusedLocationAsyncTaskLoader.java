/*
 * Loader that keeps the last non-null DeviceFusedLocation it has delivered and hands it back on
 * later starts instead of loading again.
 */
package ec.com.inalambrik.localizador.localizadorPanels.createsite;

import VeldeTia.Android.DeviceFusedLocation;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

public class FusedLocationAsyncTaskLoader extends AsyncTaskLoader<DeviceFusedLocation> {

    public final String TAG = FusedLocationAsyncTaskLoader.class.getSimpleName();

    public DeviceFusedLocation mDeviceFusedLocation;
    Context context;

    public FusedLocationAsyncTaskLoader(Context context) {
        super(context);
        this.context = context;
        Log.i(TAG,"TASK-LOADER FUSED ON CONSTRUCTOR " + TAG);
    }

    @Override
    protected void onStartLoading() {
        Log.i(TAG, "TASK-LOADER FUSED ON onStartLoading");
        // A cached value is redelivered at once; a background load starts only when nothing is
        // cached.
        if (mDeviceFusedLocation != null) {
            deliverResult(mDeviceFusedLocation);
            Log.i(TAG,"TASK-LOADER FUSED ON deliverResult"+mDeviceFusedLocation);
        } else {
            forceLoad();
        }
    }

    @Override
    public DeviceFusedLocation loadInBackground() {
        // The background load yields null, so a forced load leaves the cache as it was.
        return null;
    }

    @Override
    public void deliverResult(DeviceFusedLocation deviceFusedLocation) {
        // A null result does not clear the cache; the previous value, possibly null, is delivered
        // instead.
        if (deviceFusedLocation != null) {
            this.mDeviceFusedLocation = deviceFusedLocation;
            Log.i(TAG,"TASK-LOADER FUSED ON deliverResult mDeviceFusedLocation"+mDeviceFusedLocation);
        }
        super.deliverResult(mDeviceFusedLocation);
    }
}
