/* Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served here), whose phone
 * sign-in runs on Google's servers and sends an SMS. No sign-in service is rebuilt and no SMS is
 * sent: verifyPhoneNumber issues a verification id with a random 6-digit code for the phone and
 * keeps them here (PhoneAuthProvider.getLastIssuedCode reads the code), and signInWithCredential
 * accepts a credential whose code is the one issued for its verification id. */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Verification> verificationsById = new HashMap<>();
    private final Map<String, Verification> latestVerificationByPhone = new HashMap<>();
    // The same phone signs in as the same user, as a phone account does.
    private final Map<String, FirebaseUser> usersByPhone = new HashMap<>();

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Completes on the main looper: with the phone's user when the credential's code is the one
     * issued for its verification id, otherwise with FirebaseAuthInvalidCredentialsException.
     */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        final FirebaseUser user;
        synchronized (this) {
            Verification verification = verificationsById.get(credential.getVerificationId());
            if (verification != null && verification.code.equals(credential.getSmsCode())) {
                FirebaseUser existing = usersByPhone.get(verification.phoneNumber);
                if (existing == null) {
                    existing = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), verification.phoneNumber);
                    usersByPhone.put(verification.phoneNumber, existing);
                }
                user = existing;
            } else {
                user = null;
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (user != null) {
                source.setResult(() -> user);
            } else {
                source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid."));
            }
        });
        return source.getTask();
    }

    /**
     * Issues a verification for the phone. Without a forced resend, one issued for the same phone
     * less than its timeout ago is reused, as a pending request is.
     */
    synchronized Verification verificationFor(String phoneNumber, long timeoutMillis, boolean forceResend) {
        long now = SystemClock.elapsedRealtime();
        Verification latest = latestVerificationByPhone.get(phoneNumber);
        if (!forceResend && latest != null && now - latest.issuedAtMillis < timeoutMillis) {
            return latest;
        }
        Verification verification = new Verification(UUID.randomUUID().toString(), phoneNumber,
                String.format(Locale.ROOT, "%06d", random.nextInt(1000000)), now);
        verificationsById.put(verification.id, verification);
        latestVerificationByPhone.put(phoneNumber, verification);
        return verification;
    }

    synchronized String lastIssuedCode(String phoneNumber) {
        Verification latest = latestVerificationByPhone.get(phoneNumber);
        return latest != null ? latest.code : null;
    }

    static final class Verification {
        final String id;
        final String phoneNumber;
        final String code;
        final long issuedAtMillis;

        Verification(String id, String phoneNumber, String code, long issuedAtMillis) {
            this.id = id;
            this.phoneNumber = phoneNumber;
            this.code = code;
            this.issuedAtMillis = issuedAtMillis;
        }
    }
}
