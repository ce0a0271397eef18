/* Stand-in for com.google.android.gms.location.ActivityRecognition (play-services-location): the
 * entry point to the ActivityRecognitionClient stand-in. */
package com.google.android.gms.location;

import android.content.Context;

public final class ActivityRecognition {
    private ActivityRecognition() {}

    public static ActivityRecognitionClient getClient(Context context) {
        return new ActivityRecognitionClient();
    }
}
