/*
 * Rate-limits phone-number verification and Firebase sign-in attempts by storing a next-allowed
 * timestamp in PreferencesManager and reading it back later. The two setters write "now plus a
 * wait" in milliseconds; the phone setter also stores the status string that picks the wait. The
 * matching checks compare that timestamp with the current time and return isEnabledToRetry,
 * datetimeToRetry and secondsForRetry. A check only blocks after its setter has run, and the
 * sign-in path keeps its own timestamp with no status. The phone verification view model calls the
 * phone check to disable the number input and to seed the resend-SMS countdown.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerification;

import VeldeTia.Android.DateFunctions;

import android.content.Context;
import android.util.Log;

import ec.com.inalambrik.localizador.PreferencesManager;

import java.util.Date;

public class InalambrikPhoneVerificationRetryCheckHelper
{
    public static final String STATUS_VERIFICATION_BEFORE_VERIFICATION = "STATUS_VERIFICATION_BEFORE_VERIFICATION";
    public static final String STATUS_VERIFICATION_AFTER_FAILED = "STATUS_VERIFICATION_AFTER_FAILED";
    public static final String STATUS_VERIFICATION_AFTER_SUCCESS = "STATUS_VERIFICATION_AFTER_SUCCESS";
    public static final String STATUS_VERIFICATION_AFTER_RESENT = "STATUS_VERIFICATION_AFTER_RESENT";
    /**
     * Wait constants are in seconds; the setters multiply them by 1000L to get milliseconds, so
     * RESENT gives now + 20000 ms.
     */
    public static final long WAIT_TIME_FOR_STATUS_RETRY_SIGN_IN = 5L;// Seconds to wait for a new sign in
    public static final long WAIT_TIME_FOR_VERIFICATION_BEFORE_VERIFICATION = 10L; // Seconds to wait before the next phone number input.
    public static final long WAIT_TIME_FOR_VERIFICATION_AFTER_FAILED = 30L; // Seconds to wait for a new phone number input.
    public static final long WAIT_TIME_FOR_VERIFICATION_AFTER_RESENT = 20L;   // Seconds to wait for resend a SMS to checking the phone number.
    public static final long WAIT_TIME_FOR_VERIFICATION_AFTER_SUCCESS = 120L;   // Seconds to wait for a new phone number input. (Two minutes).
    public static final String TAG = "InalambrikPhoneVerificationRetryCheckHelper";

    /**
     * Returns a fresh response on every call; secondsForRetry is assigned only on the blocking
     * path, and datetimeToRetry only once a stored date exists.
     */
    public static InalambrikPhoneVerificationRetryCheckResponse checkIfDeviceCanVerifyPhoneNumberInFirebaseAndRetrySendSMS(Context context)
    {
        InalambrikPhoneVerificationRetryCheckResponse response = new InalambrikPhoneVerificationRetryCheckResponse();
        Log.i(TAG, "GET: Checking if device can retry...");

        // A null context allows the retry here, the opposite of checkIfDeviceCanSignInFirebase,
        // which refuses on null.
        if(context == null)
        {
            Log.i(TAG, "GET: ... the context is NULL. So we allow to retry. This must not happen.");
            response.isEnabledToRetry = true;
            return response;
        }

        long nextTryDate = PreferencesManager.getFirebasePhoneNextTryDate(context);
        String lastTryStatus = PreferencesManager.getFirebasePhoneNumberLastTryStatus(context);
        // Both a positive date and a non-empty status are required before anything can block, so a
        // stored date without a status still allows the retry.
        if(nextTryDate <= 0L || lastTryStatus.isEmpty())
        {
            Log.i(TAG, "GET: ... device has not last try datetime. So we allow to retry.");
            response.isEnabledToRetry = true;
            return response;
        }

        Log.i(TAG, "GET: ... Next Datetime to retry is "+(new Date(nextTryDate)));

        Date nextTryDateDate = new Date(nextTryDate);
        // The difference between the stored next-try date and now is compared against the
        // second-based wait constants below; a value of zero or less means the stored moment has
        // passed.
        long datediff = DateFunctions.datediff(nextTryDateDate, new Date());

        // Set before branching, so the caller gets the stored date even when the retry is allowed.
        response.datetimeToRetry = nextTryDateDate;

        if(datediff <= 0)
        {
            Log.i(TAG, "GET: ... the last retry was long ago, so we allow to retry.");
            response.isEnabledToRetry = true;
            return response;
        }
        else
        {
            /**
             * Last status was before the verification: the user is allowed to retry when the difference in seconds is over the wait time.
             */
            if(lastTryStatus.equalsIgnoreCase(STATUS_VERIFICATION_BEFORE_VERIFICATION) && datediff > WAIT_TIME_FOR_VERIFICATION_BEFORE_VERIFICATION)
            {
                // Reaching this branch needs a positive difference larger than the wait for the
                // stored status; each status is checked only against its own constant.
                Log.i(TAG, "GET: ... the last retry was long ago ( > "+WAIT_TIME_FOR_VERIFICATION_BEFORE_VERIFICATION+" sec), so we allow to retry.");
                response.isEnabledToRetry = true;
                return response;
            }
            /**
             * Last status was a FAILED verification: the user is allowed to retry when the difference in seconds is over the wait time.
             */
            else if(lastTryStatus.equalsIgnoreCase(STATUS_VERIFICATION_AFTER_FAILED) && datediff > WAIT_TIME_FOR_VERIFICATION_AFTER_FAILED)
            {
                Log.i(TAG, "GET: ... the last retry was long ago ( > "+WAIT_TIME_FOR_VERIFICATION_AFTER_FAILED+" sec), so we allow to retry.");
                response.isEnabledToRetry = true;
                return response;
            }
            /**
             * Last status was a SUCCESS verification: the user is allowed to retry when the difference in seconds is over the wait time.
             */
            else if(lastTryStatus.equalsIgnoreCase(STATUS_VERIFICATION_AFTER_SUCCESS) && datediff > WAIT_TIME_FOR_VERIFICATION_AFTER_SUCCESS)
            {
                Log.i(TAG, "GET: ... the last retry was long ago ( > "+WAIT_TIME_FOR_VERIFICATION_AFTER_SUCCESS+" sec), so we allow to retry.");
                response.isEnabledToRetry = true;
                return response;
            }
            /**
             * Last status was a SMS resend: the user is allowed to retry when the difference in seconds is over the wait time.
             */
            else if(lastTryStatus.equalsIgnoreCase(STATUS_VERIFICATION_AFTER_RESENT) && datediff > WAIT_TIME_FOR_VERIFICATION_AFTER_RESENT)
            {
                Log.i(TAG, "GET: ... the last retry was long ago ( > "+WAIT_TIME_FOR_VERIFICATION_AFTER_RESENT+" sec), so we allow to retry.");
                response.isEnabledToRetry = true;
                return response;
            }

            // Also reached for any stored status that matches none of the four constants, whenever
            // the difference is positive.
            Log.i(TAG, "GET: ... the last retry was recent, so we DONT allow to retry.");
            response.isEnabledToRetry = false;
            // The view model shows this value in its "try in N seconds" message and uses it as the
            // starting count of the resend timer.
            response.secondsForRetry = datediff;

            return response;
        }
    }

    /**
     * Writes the status and the next-try timestamp that
     * checkIfDeviceCanVerifyPhoneNumberInFirebaseAndRetrySendSMS reads back.
     */
    public static void setThatDeviceCanRetryInNMinutes(Context context, String newThatDeviceCanRetryStatus)
    {
        long nextTryDateInMilis;

        // Status comparison ignores case, as in the check method.
        if(newThatDeviceCanRetryStatus.equalsIgnoreCase(STATUS_VERIFICATION_BEFORE_VERIFICATION))
        {
            nextTryDateInMilis = (new Date(System.currentTimeMillis() + (WAIT_TIME_FOR_VERIFICATION_BEFORE_VERIFICATION*1000L))).getTime();
        }
        else if(newThatDeviceCanRetryStatus.equalsIgnoreCase(STATUS_VERIFICATION_AFTER_SUCCESS))
        {
            nextTryDateInMilis = (new Date(System.currentTimeMillis() + (WAIT_TIME_FOR_VERIFICATION_AFTER_SUCCESS*1000L))).getTime();
        }
        else if(newThatDeviceCanRetryStatus.equalsIgnoreCase(STATUS_VERIFICATION_AFTER_RESENT))
        {
            nextTryDateInMilis = (new Date(System.currentTimeMillis() + (WAIT_TIME_FOR_VERIFICATION_AFTER_RESENT*1000L))).getTime();
        }
        // If not match anyone, by default we use after failed option
        else
        {
            // STATUS_VERIFICATION_AFTER_FAILED and any unrecognised string both land here with the
            // 30-second wait, e.g. now + 30000 ms.
            nextTryDateInMilis = (new Date(System.currentTimeMillis() + (WAIT_TIME_FOR_VERIFICATION_AFTER_FAILED*1000L))).getTime();
        }

        Log.i(TAG, "SET: Setting next try date to "+nextTryDateInMilis+" and last try status in "+newThatDeviceCanRetryStatus);

        // The status is stored exactly as passed, so an unrecognised string is kept, and the
        // check's status branches will never match it.
        PreferencesManager.setFirebasePhoneNumberLastTryStatus(context, newThatDeviceCanRetryStatus);
        PreferencesManager.setFirebasePhoneNextTryDate(context, nextTryDateInMilis);
    }

    /**
     * Always uses the 5-second sign-in wait and stores it under a separate key from the
     * phone-number timestamp.
     */
    public static void setThatDeviceCanRetrySignInFirebaseInNSeconds(Context context)
    {
        long nextSignInTryDateInMilis = (new Date(System.currentTimeMillis() + (WAIT_TIME_FOR_STATUS_RETRY_SIGN_IN*1000L))).getTime();

        Log.i(TAG, "SET: Setting next try date to sign in "+nextSignInTryDateInMilis+"...");

        PreferencesManager.setFirebasePhoneNextSignInTryDate(context, nextSignInTryDateInMilis);
    }

    /**
     * Same timestamp comparison as the phone check, but against the single sign-in wait and
     * without any status.
     */
    public static InalambrikPhoneVerificationRetryCheckResponse checkIfDeviceCanSignInFirebase(Context context)
    {
        InalambrikPhoneVerificationRetryCheckResponse response = new InalambrikPhoneVerificationRetryCheckResponse();
        Log.i(TAG, "GET: Checking if device can sign in again (check SMS Code and log)...");

        // A null context refuses sign-in and leaves secondsForRetry and datetimeToRetry unset.
        if(context == null)
        {
            Log.i(TAG, "GET: ... the context is NULL. So we DONT allow to retry to signin.");
            response.isEnabledToRetry = false;
            return response;
        }

        long nextTryDate = PreferencesManager.getFirebasePhoneNextSignInTryDate(context);
        // No stored sign-in date, or a non-positive one, allows sign-in immediately.
        if(nextTryDate <= 0L)
        {
            Log.i(TAG, "GET: ... device has not last try datetime. So we allow to retry to signin.");
            response.isEnabledToRetry = true;
            return response;
        }

        Log.i(TAG, "GET: ... Next Datetime to retry to signin is is "+(new Date(nextTryDate)));

        Date nextTryDateDate = new Date(nextTryDate);
        // Compares the stored sign-in date with now using the same calculation as the phone check.
        long datediff = DateFunctions.datediff(nextTryDateDate, new Date());

        response.datetimeToRetry = nextTryDateDate;

        if(datediff <= 0)
        {
            Log.i(TAG, "GET: ... the last retry was long ago, so we allow to retry to sign in.");
            response.isEnabledToRetry = true;
            return response;
        }
        else
        {
            // Only a difference larger than WAIT_TIME_FOR_STATUS_RETRY_SIGN_IN allows sign-in
            // here; a positive difference up to that constant refuses it.
            if(datediff > WAIT_TIME_FOR_STATUS_RETRY_SIGN_IN)
            {
                Log.i(TAG, "GET: ... the last retry was long ago ( > "+WAIT_TIME_FOR_STATUS_RETRY_SIGN_IN+" sec), so we allow to retry.");
                response.isEnabledToRetry = true;
                return response;
            }

            Log.i(TAG, "GET: ... the last retry was recent, so we DONT allow to retry.");
            response.isEnabledToRetry = false;
            // The raw difference is returned so the caller can report how long to wait.
            response.secondsForRetry = datediff;
            return response;
        }
    }
}
