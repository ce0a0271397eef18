/*
 * Accepts work through JobIntentService under a fixed job ID. In onHandleWork it only logs whether
 * the intent carries the start action, and it does no other work.
 */
package ec.com.inalambrik.localizador.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

@Deprecated
public class LocalizadorInalambrikJobIntentService extends JobIntentService {

    /**
     * An instance field taken from the runtime class name, so a subclass logs under its own name.
     */
    public String TAG = getClass().getSimpleName();
    public static final String ACTION_START_LOCATION_SERVICE = "ACTION_START_LOCATION_SERVICE";
    /**
     * JobIntentService expects one constant job ID for all work enqueued to the same class.
     */
    public static final int START_LOCATION_JOB_ID = 4848;

    // Call this method to enqueueing work.
    public static void enqueueWork(Context context, Intent intent) {
        // work enqueued will be processed by the service's onHandleWork(Intent)
        enqueueWork(context, LocalizadorInalambrikJobIntentService.class, START_LOCATION_JOB_ID, intent);
    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        final String ACTION = intent.getAction();

        // Returns before the switch, because a String switch on null would throw.
        if (ACTION == null)
            return;

        switch (ACTION) {
            case ACTION_START_LOCATION_SERVICE:
                Log.d(TAG, "JOB-INTENT-SERVICE: Start Location Service from JobIntentService...");
                break;
            default:
                Log.d(TAG, "JOB-INTENT-SERVICE: No compatible action for JobIntentService...");
        }
    }
}
