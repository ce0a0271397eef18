/*
 * Reports whether a Location came from a mock provider, using isMock on Android 12+ and the
 * deprecated flag below.
 */
package ec.com.inalambrik.localizador.utils

import android.location.Location
import android.os.Build

class LocationUtils {
    companion object {
        fun isLocationMocked(location: Location) =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                location.isMock
            else
                @Suppress("DEPRECATION")
                location.isFromMockProvider
    }
}
