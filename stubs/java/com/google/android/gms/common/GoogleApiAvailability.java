/* Stand-in for com.google.android.gms.common.GoogleApiAvailability (play-services-base), which asks
 * whether the Play services app is installed and usable. No host here has it; the stand-ins take
 * its place, so the answer is ConnectionResult.SUCCESS unless setAvailability has set another
 * ConnectionResult code (for example SERVICE_MISSING, to reach the app's "services missing" path).
 * What it inherits (isUserResolvableError, getErrorResolutionIntent...) is play-services-basement's
 * own code; getErrorDialog is a plain AlertDialog. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static volatile int availability = ConnectionResult.SUCCESS;

    GoogleApiAvailability() {}

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    /** Sets the ConnectionResult code that isGooglePlayServicesAvailable answers from now on. */
    public static void setAvailability(int connectionResult) {
        availability = connectionResult;
    }

    /**
     * Null for SUCCESS. Otherwise a dialog naming the error; when the error has a resolution, its
     * button starts it for a result with the given request code.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(getErrorString(errorCode));
        Intent resolution = getErrorResolutionIntent(activity, errorCode, TRACKING_SOURCE_DIALOG);
        if (resolution != null) {
            builder.setPositiveButton(android.R.string.ok,
                    (dialog, which) -> activity.startActivityForResult(resolution, requestCode));
        }
        return builder.create();
    }
}
