/* Stand-in for com.google.firebase.auth.PhoneAuthProvider (firebase-auth, not served here). No SMS
 * is sent: verifyPhoneNumber has the FirebaseAuth stand-in issue a verification id and code for a
 * phone number in E.164 form and reports onCodeSent on the main looper (a malformed number gets
 * onVerificationFailed instead). The issued code is readable through getLastIssuedCode. With no
 * SMS there is no automatic retrieval, so onVerificationCompleted is never called. */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.regex.Pattern;

public class PhoneAuthProvider {
    private static final Pattern E164 = Pattern.compile("\\+[1-9][0-9]{1,14}");

    private PhoneAuthProvider() {}

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.getCallbacks();
        final Runnable report;
        if (!E164.matcher(options.getPhoneNumber()).matches()) {
            final FirebaseAuthInvalidCredentialsException error = new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.");
            report = () -> callbacks.onVerificationFailed(error);
        } else {
            final FirebaseAuth.Verification verification = options.getAuth().verificationFor(
                    options.getPhoneNumber(), options.getTimeoutMillis(), options.getForceResendingToken() != null);
            report = () -> callbacks.onCodeSent(verification.id, new ForceResendingToken());
        }
        // Callbacks bound to an activity are dropped once it is destroyed.
        final Activity activity = options.getActivity();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity == null || !activity.isDestroyed()) {
                report.run();
            }
        });
    }

    /** The code last issued for the phone number, or null when none was. */
    public static String getLastIssuedCode(String phoneNumber) {
        return FirebaseAuth.getInstance().lastIssuedCode(phoneNumber);
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {}
    }

    public static class ForceResendingToken {
        ForceResendingToken() {}
    }
}
