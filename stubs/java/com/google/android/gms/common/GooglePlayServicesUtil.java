/* Stand-in for com.google.android.gms.common.GooglePlayServicesUtil (play-services-base): its
 * deprecated availability check, answered by the GoogleApiAvailability stand-in. */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {}

    @Deprecated
    public static int isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
