/* Stand-in for com.google.android.gms.location.ActivityRecognitionClient (play-services-location).
 * The Play services app detects activities and sends the registered PendingIntents; no sensor is
 * read here, so a request only registers its PendingIntent (readable through
 * getTransitionUpdateRequests, as the requests the device holds) and a removal unregisters it. The
 * Tasks are play-services-tasks Tasks completed on the main looper. */
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class ActivityRecognitionClient {
    private static final Map<PendingIntent, ActivityTransitionRequest> TRANSITION_UPDATES = new HashMap<>();

    ActivityRecognitionClient() {}

    public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent) {
        synchronized (TRANSITION_UPDATES) {
            TRANSITION_UPDATES.put(pendingIntent, request);
        }
        return MainThreadTasks.completed(null);
    }

    public Task<Void> removeActivityTransitionUpdates(PendingIntent pendingIntent) {
        synchronized (TRANSITION_UPDATES) {
            TRANSITION_UPDATES.remove(pendingIntent);
        }
        return MainThreadTasks.completed(null);
    }

    /** The registered PendingIntents with what each asked for. */
    public static Map<PendingIntent, ActivityTransitionRequest> getTransitionUpdateRequests() {
        synchronized (TRANSITION_UPDATES) {
            return new HashMap<>(TRANSITION_UPDATES);
        }
    }
}
