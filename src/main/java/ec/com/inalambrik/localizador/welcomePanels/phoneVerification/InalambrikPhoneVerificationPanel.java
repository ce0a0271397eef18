/*
 * Runs the phone-number activation screen: the user picks a country code and number, the view
 * model validates it, and when its emitted state says it is ready, Firebase phone auth is started
 * to send an SMS code. The code arrives either by auto-retrieval or by manual entry; both paths
 * end in signInWithPhoneAuthCredential, whose success hands off to the view model to complete
 * registration. A retry helper is consulted before every send and sign-in and informed after each
 * one, throttling repeated attempts. Two LiveData streams from the view model drive the bound
 * layout: panel state, and the resend-SMS timer.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.databinding.ActivityInalambrikPhoneVerificationPanelBinding;
import ec.com.inalambrik.localizador.localizadorPanels.home.HomeActivity;
import ec.com.inalambrik.localizador.localizadorPanels.home.helper.PermissionHelper;

import java.util.concurrent.TimeUnit;

public class InalambrikPhoneVerificationPanel extends AppCompatActivity {

    /**
     * Log tag taken from the runtime simple class name.
     */
    public String TAG = getClass().getSimpleName();

    private FirebaseAuth mAuth;

    InalambrikPhoneVerificationPanelViewModel mViewModel;
    ActivityInalambrikPhoneVerificationPanelBinding mBinding;
    /**
     * Built once in onCreate and reused for both the first send and every resend, so all Firebase
     * verification events land in the same handlers.
     */
    com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    /**
     * Holds only the last toast shown through showToastAbortingAPreviousOne, so it can be
     * cancelled before the next one.
     */
    Toast mToast;
    private static final String CURRENT_STEP = "CURRENT_STEP";
    /**
     * Stepper position: 3 while the number is being verified, 4 once the view state reports the
     * device activated.
     */
    private int currentStep = 3;

    /**
     * Starts this screen from any context by using the intent built in launchIntent.
     */
    public static void launch(Context context) {
        context.startActivity(launchIntent(context));
    }

    /**
     * Plain explicit intent with no extras; the screen takes no input from its caller.
     */
    public static Intent launchIntent(Context context) {
        Intent i = new Intent(context, InalambrikPhoneVerificationPanel.class);
        return i;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setButtonAction, which dereferences its views immediately.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_inalambrik_phone_verification_panel);
        mAuth = FirebaseAuth.getInstance();
        setFirebasePhoneActivationCallbacks();
        setButtonAction();

        // Falls back to 3 when there is no saved state or no stored key; the panel observer below
        // overwrites it on every emission anyway.
        currentStep = savedInstanceState != null ? savedInstanceState.getInt(CURRENT_STEP, 3) : 3;
        // Assigned after setButtonAction, which is why the click handlers test mViewModel for null
        // at click time.
        mViewModel = ViewModelProviders.of(this).get(InalambrikPhoneVerificationPanelViewModel.class);
        mViewModel.loadPanelStatus().observe(this, new Observer<InalambrikPhoneVerificationPanelView>() {
            @Override
            public void onChanged(final InalambrikPhoneVerificationPanelView inalambrikPhoneVerificationPanelView) {
                // A null emission is treated as a failure: a toast is shown and the rest of the
                // refresh is skipped.
                if (inalambrikPhoneVerificationPanelView == null) {
                    Toast.makeText(InalambrikPhoneVerificationPanel.this, R.string.an_error_has_ocurred_please_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.d(TAG, "VIEWMODEL REFRESH: Received response: " + new Gson().toJson(inalambrikPhoneVerificationPanelView));
                if (mBinding != null) {
                    mBinding.setViewModel(inalambrikPhoneVerificationPanelView);
                }

                // Example: showDeviceIsSuccesfullyActivated true gives step 4 (steps 1–3 marked
                // done), false gives step 3 (step 3 current, step 4 pending).
                currentStep = inalambrikPhoneVerificationPanelView.showDeviceIsSuccesfullyActivated ? 4 : 3;
                setInalambrikStepperCurrentStep(currentStep);

                // The reset follows the dialog, so one error message is consumed once it has been
                // shown.
                if (!inalambrikPhoneVerificationPanelView.errorMessage.trim().isEmpty()) {
                    showMessageDialog(inalambrikPhoneVerificationPanelView.errorMessage);
                    if (mViewModel != null) {
                        mViewModel.resetErrorMessage();
                    }
                }

                // Both flags must agree: not already checking, and ready to check. Flipping them
                // before the send keeps a later emission with the same flags from starting a
                // second Firebase verification.
                if (!inalambrikPhoneVerificationPanelView.firebasePhoneNumberCheckInProcess && inalambrikPhoneVerificationPanelView.readyToCheckPhoneNumberInFirebase) {
                    //Verificar número de telefono en Firebase..
                    Log.d(TAG, "VIEWMODEL REFRESH: FIREBASE: Verifying Phone Number in Firebase...");
                    if (mViewModel == null) {
                        Toast.makeText(InalambrikPhoneVerificationPanel.this, R.string.an_error_has_ocurred_please_try_again, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mViewModel.setFirebasePhoneNumberIsBeingChecked(true);
                    mViewModel.setReadyToCheckPhoneNumberInFirebase(false);
                    // A null resend token marks this as a first send, not a resend.
                    verifyPhoneNumberInFirebaseAndSendSMS(inalambrikPhoneVerificationPanelView.phoneNumberCompleteNumber, null);
                }
            }
        });


        // Null timer emissions are ignored silently, unlike the panel stream, which shows an error
        // toast.
        mViewModel.loadSMSResendTimer().observe(this, new Observer<InalambrikPhoneVerificationPanelResendSMSTimerView>() {
            @Override
            public void onChanged(InalambrikPhoneVerificationPanelResendSMSTimerView inalambrikPhoneVerificationPanelResendSMSTimerView) {
                if (inalambrikPhoneVerificationPanelResendSMSTimerView != null && mBinding != null) {
                    Log.d(TAG, "TimerResponse onChanged: " + new Gson().toJson(inalambrikPhoneVerificationPanelResendSMSTimerView));
                    mBinding.setViewModelForTimer(inalambrikPhoneVerificationPanelResendSMSTimerView);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so permissions revoked while away send the user to
        // HomeActivity; this screen is not finished and stays on the back stack.
        if (!PermissionHelper.mandatoryPermissionsNeededAreGranted(this)) {
            HomeActivity.launch(this);
        }
    }

    @Override
    public void onBackPressed() {
        // With no view model the back press is ignored entirely.
        if (mViewModel != null) {
            if (!mViewModel.canExitSafely()) {
                // When the view model reports an unsafe exit, leaving needs confirmation: ACEPTAR
                // finishes the activity, CANCELAR only closes the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("¿Estás seguro que deseas salir?\nNOTA: Es posible que tengas que esperar unos minutos para agregar un nuevo número.")
                        .setPositiveButton("ACEPTAR", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("CANCELAR", null)
                        .show();
                return;
            }

            super.onBackPressed();
        }
    }

    private void setFirebasePhoneActivationCallbacks() {
        mCallbacks = new com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d(TAG, "Firebase: onVerificationCompleted");
                Toast.makeText(InalambrikPhoneVerificationPanel.this, "Se ha detectado un SMS con un código de activación. Completando activación...", Toast.LENGTH_LONG).show();
                setEnabledToButtonToCheckIfSMSCodeIsValid(false);
                signInWithPhoneAuthCredential(credential, true);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // Every failure is reported to the retry helper before the message is chosen, so
                // the throttle applies whatever the cause.
                Log.d(TAG, "Firebase: onVerificationFailed", e);
                InalambrikPhoneVerificationRetryCheckHelper.setThatDeviceCanRetryInNMinutes(InalambrikPhoneVerificationPanel.this, "STATUS_VERIFICATION_AFTER_FAILED");

                // Maps the exception type to a message: invalid credentials suggests a wrong
                // number, too many requests asks the user to wait, anything else is generic. In
                // every case the UI then goes back to number input.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    showMessageDialog("Solicitud inválida. Verifica que el número ingresado sea correcto.");
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    showMessageDialog("Se han enviado muchas solicitudes últimamente. Vuelve a intentarlo en unos minutos.");
                } else {
                    showMessageDialog("Número de teléfono no ha podido ser activado. Por favor intentar nuevamente.");
                }

                if (mViewModel != null) {
                    mViewModel.retryInputPhoneNumber();
                }
            }

            @Override
            public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                Log.d(TAG, "Firebase: OnCodeSent");

                // Only a non-empty id is passed on. The view model later returns it through
                // getFirebaseVerificationId for manual sign-in, and the token through
                // getFirebaseVerificationResentToken for resends.
                if (verificationId != null && !verificationId.isEmpty() && mViewModel != null) {
                    InalambrikPhoneVerificationRetryCheckHelper.setThatDeviceCanRetryInNMinutes(InalambrikPhoneVerificationPanel.this, "STATUS_VERIFICATION_AFTER_SUCCESS");
                    mViewModel.showActivationCodeInputInUI(verificationId, token);
                } else {
                    Toast.makeText(InalambrikPhoneVerificationPanel.this, R.string.an_error_has_ocurred_please_try_again, Toast.LENGTH_SHORT).show();
                    if (mViewModel != null) {
                        mViewModel.retryInputPhoneNumber();
                    }
                }

            }
        };
    }

    private void setButtonAction() {
        mBinding.sendPhoneNumberAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding == null) {
                    return;
                }

                // Country code and local number are passed separately. The full number used for
                // Firebase later comes from the view state's phoneNumberCompleteNumber.
                final String phoneNumberSelectedCountryCode = mBinding.countryCodeSpinner.getSelectedCountryCodeWithPlus().trim();
                final String phoneNumberInputNumber = mBinding.phoneNumberEditText.getText().toString().trim();

                Log.d(TAG, "Selected CountryCode:" + phoneNumberSelectedCountryCode + " - InputNumber: " + phoneNumberInputNumber);

                if(mViewModel != null){
                    //Asegurarse que el mViewModel esté trabajando correctamente para Iniciar el proceso...
                    mViewModel.checkPhoneNumberInInalambrik(phoneNumberSelectedCountryCode, phoneNumberInputNumber);
                }else{
                    Toast.makeText(InalambrikPhoneVerificationPanel.this, R.string.an_error_has_ocurred_please_try_again, Toast.LENGTH_SHORT).show();
                }

            }
        });


        mBinding.activateDeviceWithActivationCodeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mBinding == null) {
                    return;
                }

                // Disabled before anything else so a double tap cannot start two sign-ins; each
                // failure path below re-enables it.
                setEnabledToButtonToCheckIfSMSCodeIsValid(false);
                final String activationCode = mBinding.activationCodeEditText.getText().toString().trim();
                signInWithActivationCode(activationCode);
            }
        });


        mBinding.retryEnterOtherPhoneNumberAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    mViewModel.retryInputPhoneNumber();
                } else {
                    Toast.makeText(InalambrikPhoneVerificationPanel.this, R.string.an_error_has_ocurred_please_try_again, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mBinding.resendSmsAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the token from onCodeSent; see resendVerificationCode for when that is
                // refused.
                resendVerificationCode();
            }
        });


        mBinding.continueToApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the launch keeps back navigation from returning to the
                // activation screen.
                HomeActivity.launch(InalambrikPhoneVerificationPanel.this);
                finish();
            }
        });


        mBinding.retryToEnablePhoneNumberInputAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    mViewModel.retryInputPhoneNumber();
                } else {
                    Toast.makeText(InalambrikPhoneVerificationPanel.this, R.string.an_error_has_ocurred_please_try_again, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mBinding.goToPrivacyPolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy policy page in whatever app handles ACTION_VIEW for the URI.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/politica-de-privacidad-para-aplicaciones-moviles/"));
                startActivity(browserIntent);
            }
        });
    }

    /**
     * Each early exit re-enables the submit button, which the caller disabled. An empty
     * verification id means no code has been sent yet for this session.
     */
    private void signInWithActivationCode(String activationCode) {
        if (activationCode.trim().isEmpty()) {
            setEnabledToButtonToCheckIfSMSCodeIsValid(true);
            showMessageDialog("Por favor especificar un código de activación válido.\nSe recomienda revisar sus mensajes SMS.");
            return;
        }

        if (mViewModel == null) {
            showMessageDialog("Ha ocurrido un error. Por favor intentar nuevamente.");
            setEnabledToButtonToCheckIfSMSCodeIsValid(true);
            return;
        }

        final String firebaseVerificationId = mViewModel.getFirebaseVerificationId();
        if (firebaseVerificationId.isEmpty()) {
            setEnabledToButtonToCheckIfSMSCodeIsValid(true);
            showMessageDialog("Ha ocurrido un error. Por favor intentar nuevamente.");
            return;
        }

        com.google.firebase.auth.PhoneAuthCredential credential = com.google.firebase.auth.PhoneAuthProvider.getCredential(firebaseVerificationId, activationCode);
        // isAutoRetrieved false selects the manual-entry wording for any error shown later.
        signInWithPhoneAuthCredential(credential, false);
    }


    /**
     * A resend needs both the stored phone number and the resend token. If either is missing the
     * user is told to reopen the app, and no Firebase call is made.
     */
    private void resendVerificationCode() {
        if (mViewModel == null) {
            Toast.makeText(InalambrikPhoneVerificationPanel.this, R.string.an_error_has_ocurred_please_try_again, Toast.LENGTH_SHORT).show();
            return;
        }

        String phoneNumber = mViewModel.getPhoneNumber();
        com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken token = mViewModel.getFirebaseVerificationResentToken();

        if (phoneNumber != null && !phoneNumber.isEmpty() && token != null) {
            verifyPhoneNumberInFirebaseAndSendSMS(phoneNumber, token);
        } else {
            Toast.makeText(this, "No es posible reenviar el SMS. Por favor abrir nuevamente la aplicación y reintentar.", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shared by the first send (token null) and resends (token set). The retry helper can veto
     * either one; on a veto only a first send resets the view model, so a refused resend leaves
     * the code-entry state in place.
     */
    private void verifyPhoneNumberInFirebaseAndSendSMS(String fullPhoneNumber, com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken token) {
        String errorMessage = "";

        final InalambrikPhoneVerificationRetryCheckResponse checkResponse = InalambrikPhoneVerificationRetryCheckHelper.checkIfDeviceCanVerifyPhoneNumberInFirebaseAndRetrySendSMS(this);
        if (!checkResponse.isEnabledToRetry) {
            // Example: secondsForRetry 45 gives "Por favor reintentar en 45 segundos.".
            errorMessage = "Por favor reintentar en " + checkResponse.secondsForRetry + " segundos.";
        }

        if (!errorMessage.trim().isEmpty()) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            // A first send flagged the view model as checking. Send the UI back to number input.
            if (token == null && mViewModel != null) {
                mViewModel.retryInputPhoneNumber();
            }
            return;
        }

        // Binding to this activity ties callback delivery to its lifecycle. The 30-second timeout
        // bounds how long Firebase waits for automatic SMS retrieval.
        com.google.firebase.auth.PhoneAuthOptions.Builder builder = com.google.firebase.auth.PhoneAuthOptions.newBuilder(mAuth)
                .setPhoneNumber(fullPhoneNumber)       // Phone number to verify
                .setTimeout(30L, TimeUnit.SECONDS) // Timeout and unit
                .setActivity(this)                 // Activity (for callback binding)
                .setCallbacks(mCallbacks);         // OnVerificationStateChangedCallbacks

        // Attaching the token is what makes Firebase treat the request as a resend.
        if (token != null) {
            builder.setForceResendingToken(token);     // ForceResendingToken from callbacks
        }

        com.google.firebase.auth.PhoneAuthOptions options = builder.build();


        //Guardar si se hizo un envío o un reenvío...
        if (token != null) {
            // The label passed to the helper depends on the token: AFTER_RESENT for a resend,
            // BEFORE_VERIFICATION for a first send, so the two can be throttled differently.
            InalambrikPhoneVerificationRetryCheckHelper.setThatDeviceCanRetryInNMinutes(InalambrikPhoneVerificationPanel.this, "STATUS_VERIFICATION_AFTER_RESENT");
        } else {
            InalambrikPhoneVerificationRetryCheckHelper.setThatDeviceCanRetryInNMinutes(InalambrikPhoneVerificationPanel.this, "STATUS_VERIFICATION_BEFORE_VERIFICATION");
        }

        Log.i(TAG, "Helper: Firebase verifyPhoneNumber is called...");
        //Proceder a Enviar el SMS o Reenviarlo...
        com.google.firebase.auth.PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Both code paths end here. isAutoRetrieved only changes the wording of the user-facing
     * errors.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential, boolean isAutoRetrieved) {

        if (mViewModel == null) {
            setEnabledToButtonToCheckIfSMSCodeIsValid(true);
            // The auto-retrieved case asks the user to type the code, since no button press
            // started this attempt.
            Toast.makeText(this, isAutoRetrieved ? "No se pudo detectar automáticamente el código del SMS. Por favor intenta ingresarlo manualmente." : "Ha ocurrido un error. Por favor intentar nuevamente.", Toast.LENGTH_SHORT).show();
            return;
        }

        // A separate sign-in throttle, independent of the SMS send throttle checked in
        // verifyPhoneNumberInFirebaseAndSendSMS.
        InalambrikPhoneVerificationRetryCheckResponse canSignInFirebaseResponse = InalambrikPhoneVerificationRetryCheckHelper.checkIfDeviceCanSignInFirebase(this);
        if (!canSignInFirebaseResponse.isEnabledToRetry) {
            setEnabledToButtonToCheckIfSMSCodeIsValid(true);
            // Uses the cancelling toast so repeated blocked attempts replace each other instead of
            // queueing.
            showToastAbortingAPreviousOne("Por favor reintentar en " + canSignInFirebaseResponse.secondsForRetry + (isAutoRetrieved ? " segundos. Revisar sus mensajes SMS para verificar el código." : " segundos."));
            return;
        }

        // The attempt is recorded and the view model flagged as checking before the asynchronous
        // call, so both are already in place while the result is pending.
        InalambrikPhoneVerificationRetryCheckHelper.setThatDeviceCanRetrySignInFirebaseInNSeconds(this);
        mViewModel.setFirebaseActivationCodeIsBeingChecked(true, true);

        Log.i(TAG, "Helper: Firebase signInWithCredential is called...");
        // Passing the activity scopes the listener to it, so Firebase removes it when the activity
        // stops.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "signInWithCredential:success");
                    AuthResult authResult = task.getResult();

                    // A successful task can still lack a result or a user. Both cases undo the
                    // checking flag, re-enable the button and show the same registration error.
                    if (authResult == null) {
                        if (mViewModel != null) {
                            mViewModel.setFirebaseActivationCodeIsBeingChecked(false, true);
                        }
                        setEnabledToButtonToCheckIfSMSCodeIsValid(true);
                        showMessageDialog("Ha ocurrido un error al completar el registro. Por favor intenta nuevamente.");
                        return;
                    }


                    FirebaseUser user = authResult.getUser();
                    if (user == null) {
                        if (mViewModel != null) {
                            mViewModel.setFirebaseActivationCodeIsBeingChecked(false, true);
                        }
                        setEnabledToButtonToCheckIfSMSCodeIsValid(true);
                        showMessageDialog("Ha ocurrido un error al completar el registro. Por favor intenta nuevamente.");
                        return;
                    }

                    //INI Usuario Verificado correctamente...
                    if (mViewModel != null) {
                        // On success the button stays disabled; the rest of the flow continues
                        // through the view model and the panel observer.
                        mViewModel.completeRegistrationInInalambrik();
                    } else {
                        setEnabledToButtonToCheckIfSMSCodeIsValid(true);
                        showMessageDialog("Ha ocurrido un error al completar el registro. Por favor intenta nuevamente.");
                        return;
                    }

                    //END Usuario Verificado correctamente...


                } else {
                    // Sign in failed, display a message and update the UI
                    Log.i(TAG, "signInWithCredential:failure", task.getException());
                    // Only FirebaseAuthInvalidCredentialsException is reported as a wrong code.
                    // Any other failure suggests re-entering the phone number if it persists.
                    String errorMessage = task.getException() instanceof FirebaseAuthInvalidCredentialsException ? "Código de activación es inválido." : "No se ha podido completar el registro. Por favor intentar nuevamente.\nSi el problema persiste, recomendamos ingresar nuevamente el número de teléfono.";
                    showMessageDialog(errorMessage);
                    setEnabledToButtonToCheckIfSMSCodeIsValid(true);

                    if (mViewModel != null) {
                        mViewModel.setFirebaseActivationCodeIsBeingChecked(false, true);
                    }
                }
            }
        });
    }

    /**
     * No-op when the binding is null, so the Firebase callbacks can call it at any time.
     */
    private void setEnabledToButtonToCheckIfSMSCodeIsValid(boolean enabled) {
        if (mBinding != null) {
            mBinding.activateDeviceWithActivationCodeAction.setEnabled(enabled);
        }
    }


    /**
     * Cancelling first means only the newest message stays on screen.
     */
    private void showToastAbortingAPreviousOne(String message) {
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        mToast.show();
    }


    /**
     * Step labels above the new step are hidden and only the icons mark progress. Example: step 3
     * hides labels 1–2, shows 3–4, and sets the icons to success, success, current, pending.
     */
    private void setInalambrikStepperCurrentStep(int newStep) {

        if (mBinding == null || mBinding.inalambrikStepperControl == null) {
            return;
        }

        mBinding.inalambrikStepperControl.step1Textview.setVisibility(newStep > 1 ? View.GONE : View.VISIBLE);
        mBinding.inalambrikStepperControl.step2Textview.setVisibility(newStep > 2 ? View.GONE : View.VISIBLE);
        mBinding.inalambrikStepperControl.step3Textview.setVisibility(newStep > 3 ? View.GONE : View.VISIBLE);
        // Holds for both steps used here, so label 4 always shows.
        mBinding.inalambrikStepperControl.step4Textview.setVisibility(newStep <= 4 ? View.VISIBLE : View.GONE);

        // Only steps 3 and 4 set icons; any other value leaves them as they were.
        switch (newStep) {
            case 3:
                mBinding.inalambrikStepperControl.step1Imageview.setImageResource(R.drawable.stepper_success_step);
                mBinding.inalambrikStepperControl.step2Imageview.setImageResource(R.drawable.stepper_success_step);
                mBinding.inalambrikStepperControl.step3Imageview.setImageResource(R.drawable.stepper_current_step);
                mBinding.inalambrikStepperControl.step4Imageview.setImageResource(R.drawable.stepper_pending_step);
                break;

            case 4:
                mBinding.inalambrikStepperControl.step1Imageview.setImageResource(R.drawable.stepper_success_step);
                mBinding.inalambrikStepperControl.step2Imageview.setImageResource(R.drawable.stepper_success_step);
                mBinding.inalambrikStepperControl.step3Imageview.setImageResource(R.drawable.stepper_success_step);
                mBinding.inalambrikStepperControl.step4Imageview.setImageResource(R.drawable.stepper_current_step);
                break;
        }
    }


    /**
     * Not cancelable, so the user must press OK, which only dismisses the dialog.
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        builder.create().show();

    }

}
