/* Stand-in for com.google.android.gms.location.ActivityTransitionResult (play-services-location):
 * the transition events a transition-update Intent carries. Nothing detects activities here; the
 * result travels as a serialized extra under EXTRA_ACTIVITY_TRANSITION_RESULT, where a sender (for
 * example a test sending the PendingIntent ActivityRecognitionClient registered) puts it. */
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityTransitionResult implements Serializable {
    public static final String EXTRA_ACTIVITY_TRANSITION_RESULT =
            "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT";

    private final ArrayList<ActivityTransitionEvent> transitionEvents;

    public ActivityTransitionResult(List<ActivityTransitionEvent> transitionEvents) {
        this.transitionEvents = new ArrayList<>(transitionEvents);
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_ACTIVITY_TRANSITION_RESULT);
    }

    /** The result the Intent carries, or null when it carries none. */
    public static ActivityTransitionResult extractResult(Intent intent) {
        return hasResult(intent)
                ? (ActivityTransitionResult) intent.getSerializableExtra(EXTRA_ACTIVITY_TRANSITION_RESULT)
                : null;
    }

    public List<ActivityTransitionEvent> getTransitionEvents() {
        return transitionEvents;
    }
}
