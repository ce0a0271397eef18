/* Stand-in for com.google.android.gms.location.ActivityRecognitionResult (play-services-location):
 * the probable activities an activity-update Intent carries. Nothing detects activities here; the
 * result travels as a serialized extra under EXTRA_ACTIVITY_RESULT, where a sender puts it. */
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityRecognitionResult implements Serializable {
    public static final String EXTRA_ACTIVITY_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

    private final ArrayList<DetectedActivity> probableActivities;
    private final long time;
    private final long elapsedRealtimeMillis;

    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time, long elapsedRealtimeMillis) {
        this.probableActivities = new ArrayList<>(probableActivities);
        this.time = time;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }

    /** The result the Intent carries, or null when it carries none. */
    public static ActivityRecognitionResult extractResult(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_ACTIVITY_RESULT)) {
            return null;
        }
        return (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA_ACTIVITY_RESULT);
    }

    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }
}
