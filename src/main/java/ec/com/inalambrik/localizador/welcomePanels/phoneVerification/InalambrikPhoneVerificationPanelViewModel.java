package ec.com.inalambrik.localizador.welcomePanels.phoneVerification;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Holds the phone verification panel state and the SMS resend countdown as LiveData; every change
 * reaches the UI through postValue, so it can be published from any thread.
 */
public class InalambrikPhoneVerificationPanelViewModel extends ViewModel {

    public static String TAG = "InalambrikPhoneVerificationPanelViewModel";

    private MutableLiveData<InalambrikPhoneVerificationPanelView> panelResponse;
    private MutableLiveData<InalambrikPhoneVerificationPanelResendSMSTimerView> timerResponse;
    private Timer resendTimer;

    /**
     * The panel LiveData is created lazily on the first call and filled with the initial status;
     * later calls return the same instance without resetting it.
     */
    public LiveData<InalambrikPhoneVerificationPanelView> loadPanelStatus() {
        // Check response availability
        if (panelResponse == null) {

            // If is null, then is the first time is querying this livedata
            panelResponse = new MutableLiveData<>();

            setInitialPanelStatus();
        }

        return panelResponse;
    }

    /**
     * The timer LiveData starts disabled; only startTimer enables it. Seconds still pending from a
     * previous retry block are carried over.
     */
    public LiveData<InalambrikPhoneVerificationPanelResendSMSTimerView> loadSMSResendTimer() {
        // Check response availability
        if (timerResponse == null) {

            // If is null, then is the first time is querying this livedata
            timerResponse = new MutableLiveData<>();

            // Set that timer is not running when view model is created
            setInitialTimerStatus(false);
        }

        return timerResponse;
    }

    /**
     * Posts a fresh initial panel, which drops any error message, entered number or verification
     * id held in the current value.
     */
    public void setInitialPanelStatus() {
        InalambrikPhoneVerificationPanelView finalResponse =
                getInitialInalambrikPhoneVerificationPanelView();

        panelResponse.postValue(finalResponse);
    }

    /**
     * The flag is applied only when the retry check reports seconds left; with zero or fewer
     * seconds the timer is always posted disabled at 0. Nothing is posted when the application
     * instance is null.
     */
    public void setInitialTimerStatus(boolean timerIsEnabled) {
        InalambrikPhoneVerificationPanelResendSMSTimerView timerResponse =
                new InalambrikPhoneVerificationPanelResendSMSTimerView();

        final LocalizadorInalambrikApp localizadorInalambrikApp = LocalizadorInalambrikApp.getInstance();
        if(localizadorInalambrikApp != null)
        {
            final InalambrikPhoneVerificationRetryCheckResponse retryCheckResponse =
                    InalambrikPhoneVerificationRetryCheckHelper.checkIfDeviceCanVerifyPhoneNumberInFirebaseAndRetrySendSMS(localizadorInalambrikApp);

            // Set that the timer if FALSE or TRUE
            if(retryCheckResponse.secondsForRetry > 0)
            {
                timerResponse.setRemainingSeconds(retryCheckResponse.secondsForRetry);
                timerResponse.timerIsEnabled = timerIsEnabled;
            }
            else
            {
                // If there are no remaining seconds, then we disable the

                // timer.
                timerResponse.setRemainingSeconds(0);
                timerResponse.timerIsEnabled = false;
            }

            // Post our view model response
            this.timerResponse.postValue(timerResponse);
        }
    }

    /**
     * Builds the default panel: phone input visible, plus the remote deactivation flag. When the
     * device is still inside its retry wait, the input is disabled and the next allowed datetime
     * is attached.
     */
    private InalambrikPhoneVerificationPanelView getInitialInalambrikPhoneVerificationPanelView() {
        InalambrikPhoneVerificationPanelView finalResponse =
                new InalambrikPhoneVerificationPanelView();

        // Turn on visibility of Show Input to put the phone number.
        finalResponse.turnOnShowPhoneNumberInput();

        final LocalizadorInalambrikApp localizadorInalambrikApp = LocalizadorInalambrikApp.getInstance();
        if (localizadorInalambrikApp != null) {
            // Check if the device has been deactivated (remotely)
            finalResponse.showDeviceHasBeenDeactivatedContainer =
                    PreferencesManager.getDeviceHasBeenDeactivated(localizadorInalambrikApp);

            InalambrikPhoneVerificationRetryCheckResponse retryCheck =
                    InalambrikPhoneVerificationRetryCheckHelper.checkIfDeviceCanVerifyPhoneNumberInFirebaseAndRetrySendSMS(localizadorInalambrikApp);
            if(!retryCheck.isEnabledToRetry)
            {
                finalResponse.disablePhoneNumberInput = true;
                finalResponse.showInitialRetryWarning = true;
                finalResponse.nextPhoneInputTryDatetime = retryCheck.datetimeToRetry;
            }
        }

        return finalResponse;
    }

    public void retryInputPhoneNumber() {
        // Put initial panel status
        setInitialPanelStatus();
    }

    /**
     * Validation stops at the first failure and posts the initial panel with an error. For +593
     * the number must be exactly 9 digits with no leading 0, e.g. "991234567" passes but
     * "0991234567" fails.
     */
    public void checkPhoneNumberInInalambrik(String phoneCountryCode, String phoneNumberOnlyPosfix) {
        InalambrikPhoneVerificationPanelView finalResponse =
                getInitialInalambrikPhoneVerificationPanelView();

        // If the country code are empty send an error
        if (phoneCountryCode == null || phoneCountryCode.isEmpty()) {
            // Found an error, so, get initial status and return. Show the error in UI.
            finalResponse.errorMessage = "Por favor especificar un código de país.";
            panelResponse.postValue(finalResponse);
            return;
        }
        // If the posfix phone number is empty send an error
        else if (phoneNumberOnlyPosfix == null || phoneNumberOnlyPosfix.isEmpty()) {
            // Found an error, so, get initial status and return. Show the error in UI.
            finalResponse.errorMessage = "Por favor especificar un número de teléfono válido.";
            panelResponse.postValue(finalResponse);
            return;
        }
        // If phone number from input user begins with zero (0) and the phone country is for Ecuador(593) inform that is invalid
        else if (phoneCountryCode.equalsIgnoreCase("+593")) {

            // If phone number starts with zero(0) or have different size of phone number (9 digits)
            if (phoneNumberOnlyPosfix.startsWith("0") || phoneNumberOnlyPosfix.length() != 9) {
                // Found an error, so, get initial status and return. Show the error in UI.
                finalResponse.errorMessage = "Número de móvil inválido. "
                        .concat(phoneNumberOnlyPosfix.startsWith("0") ? "No debe tener el cero (0) al inicio." : "Especificar los últimos 9 dígitos (sin el cero al inicio).");
                panelResponse.postValue(finalResponse);
                return;
            }
        }

        // On this path the error is set but never posted, so the UI keeps its previous state.
        final LocalizadorInalambrikApp localizadorInalambrikApp = LocalizadorInalambrikApp.getInstance();
        if(localizadorInalambrikApp == null)
        {
            finalResponse.errorMessage = "Ha ocurrido un error. Por favor intentar nuevamente. (745)";
            return;
        }

        final InalambrikPhoneVerificationRetryCheckResponse retryCheckResponse =
                InalambrikPhoneVerificationRetryCheckHelper.checkIfDeviceCanVerifyPhoneNumberInFirebaseAndRetrySendSMS(localizadorInalambrikApp);
        // Even after input validation passes, a device still in its wait window is refused, and
        // the remaining seconds are shown in the message.
        if(!retryCheckResponse.isEnabledToRetry)
        {
            // We send the corresponding error
            finalResponse.errorMessage = "Se ha detectado muchos reintentos recientes. Por favor intentar en "+retryCheckResponse.secondsForRetry+" segundos.";
            panelResponse.postValue(finalResponse);
            return;
        }

        // All okay with basic validation

        /**
         * Until this point, all is okay so the device is ready to check the phone number.
         * Put checkingIfDeviceIsRegisteredIsLoading to TRUE
         */
        finalResponse.checkingIfDeviceIsRegisteredIsLoading = true;
        // The loading state goes out before the fields below are filled, so the UI sees the
        // spinner without the entered number.
        panelResponse.postValue(finalResponse);

        finalResponse.phoneCountryCode = phoneCountryCode.trim();
        finalResponse.phoneNumberOnlyPosfix = phoneNumberOnlyPosfix.trim();
        // Trimmed code and suffix are concatenated without a separator, e.g. "+593" and
        // "991234567" give "+593991234567".
        finalResponse.phoneNumberCompleteNumber = finalResponse.phoneCountryCode.trim()
                .concat(finalResponse.phoneNumberOnlyPosfix);

        // The device check runs on an IO thread, and its result is handled on the main thread.
        Observable
                .defer(new Func0<Observable<InalambrikPhoneVerificationPanelView>>() {
                    @Override
                    public Observable<InalambrikPhoneVerificationPanelView> call() {
                        InalambrikPhoneVerificationPanelView result =
                                InalambrikPhoneVerificationPanelHelper.checkDeviceInInalambrik(finalResponse);
                        return Observable.just(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InalambrikPhoneVerificationPanelView>() {
                    @Override
                    public void onCompleted() {
                    }

                    // The error response is a blank panel, not the initial one, so the phone input
                    // visibility and retry flags are not set here.
                    @Override
                    public void onError(Throwable e) {
                        // Found an error, so, show the error in UI.
                        InalambrikPhoneVerificationPanelView finalResponse = new InalambrikPhoneVerificationPanelView();
                        finalResponse.checkingIfDeviceIsRegisteredIsLoading = false;
                        finalResponse.errorMessage = "Ha ocurrido un error. Por favor intentar nuevamente.";
                        panelResponse.postValue(finalResponse);
                    }

                    @Override
                    public void onNext(InalambrikPhoneVerificationPanelView result) {

                        // If the phone number is ready to be checked in Firebase, keep loading
                        if(result.readyToCheckPhoneNumberInFirebase) {

                            result.checkingIfDeviceIsRegisteredIsLoading = true;
                        }
                        else
                        {
                            // Stop loading message of Checking if device is registered in inalambrik panel on UI.
                            result.checkingIfDeviceIsRegisteredIsLoading = false;
                        }

                        // Return the final response to UI.
                        panelResponse.postValue(result);
                    }
                });
    }

    /**
     * Works on the panel value currently posted and mutates that same object. With no value, it
     * only resets to the initial status.
     */
    public void completeRegistrationInInalambrik() {
        if(panelResponse == null || panelResponse.getValue() == null)
        {
            // Put initial panel status
            setInitialPanelStatus();
            return;
        }

        final InalambrikPhoneVerificationPanelView finalResponse = panelResponse.getValue();
        finalResponse.firebasePhoneNumberCheckInProcess = false;
        finalResponse.firebaseActivationCodeCheckInProcess = false;
        finalResponse.completingDeviceRegistrationInInalambrikLoading = false;

        final LocalizadorInalambrikApp localizadorInalambrikApp = LocalizadorInalambrikApp.getInstance();
        if(localizadorInalambrikApp == null)
        {
            // Found an error, so, show the error in UI.
            finalResponse.errorMessage = "Ha ocurrido un error. Por favor intenta nuevamente.";
            finalResponse.turnOnShowPhoneNumberInput();
            panelResponse.postValue(finalResponse);
            return;
        }
        else
        {
            // At this point we have localizadorInalambrikApp

            // Generate an unique ID for the device
            String firestoreDocumentAuthorization = UUID.randomUUID().toString().trim();
            if(firestoreDocumentAuthorization.isEmpty())
            {
                // Found an error, so, show the error in UI.
                finalResponse.errorMessage = "Ha ocurrido un error. Por favor intenta nuevamente.\nDETALLE: Id único de dispositivo no ha podido ser generado.";
                finalResponse.turnOnShowPhoneNumberInput();
                panelResponse.postValue(finalResponse);
                return;
            }
            else
            {
                // Show that the registration is being completed
                finalResponse.completingDeviceRegistrationInInalambrikLoading = true;
                panelResponse.postValue(finalResponse);

                // Save the generated ID as the Firebase user UID in SharedPreferences
                PreferencesManager.setFirebaseUserUid(localizadorInalambrikApp, firestoreDocumentAuthorization);

                Observable
                        .defer(new Func0<Observable<InalambrikPhoneVerificationPanelView>>() {
                            @Override
                            public Observable<InalambrikPhoneVerificationPanelView> call() {
                                InalambrikPhoneVerificationPanelView result =
                                        InalambrikPhoneVerificationPanelHelper.confirmDeviceActivationInInalambrik(finalResponse);
                                return Observable.just(result);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<InalambrikPhoneVerificationPanelView>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Found an error, so, get initial status and return. Show the error in UI.
                                InalambrikPhoneVerificationPanelView initialResponse = getInitialInalambrikPhoneVerificationPanelView();
                                initialResponse.errorMessage = "Ha ocurrido un error al completar registro. Por favor intentar nuevamente.";
                                // On failure the panel falls back to the initial state,
                                // re-applying the retry lock, instead of keeping the partial
                                // registration state.
                                panelResponse.postValue(initialResponse);
                            }

                            @Override
                            public void onNext(InalambrikPhoneVerificationPanelView response) {
                                // We got the response, so we finish the try to finalize the device registration.
                                Log.d(TAG, "Response after confirmation in Inalambrik: " + new Gson().toJson(response));
                                response.completingDeviceRegistrationInInalambrikLoading = false;

                                // Assumes the helper always returns a non-null errorMessage; an
                                // empty one means success.
                                if (!response.errorMessage.trim().isEmpty()) {
                                    // Show again the phone number input, because some error occurred
                                    response.turnOnShowPhoneNumberInput();
                                }

                                panelResponse.postValue(response);
                            }
                        });
            }
        }
    }

    /**
     * Called once Firebase has sent the code. It stores the verification id and resend token,
     * switches the panel to code input, and starts the resend countdown.
     */
    public void showActivationCodeInputInUI(String firebaseVerificationId, PhoneAuthProvider.ForceResendingToken firebaseVerificationResentToken) {
        // Check response availability
        if (panelResponse == null || panelResponse.getValue() == null) {

            // Put initial panel status
            setInitialPanelStatus();
            return;
        } else {
            // Get current view response.
            InalambrikPhoneVerificationPanelView currentResponse = panelResponse.getValue();

            currentResponse.firebasePhoneNumberCheckInProcess = false;
            currentResponse.readyToCheckPhoneNumberInFirebase = false;
            currentResponse.firebaseVerificationId = firebaseVerificationId;
            currentResponse.firebaseVerificationResentToken = firebaseVerificationResentToken;
            currentResponse.checkingIfDeviceIsRegisteredIsLoading = false;

            // If all okay, then we show the activation code input.
            currentResponse.turnOnShowActivationCodeInput();

            panelResponse.postValue(currentResponse);

            // Everything okay, so, start timer to allow to resend SMS with a code.
            startTimer();
        }
    }

    /**
     * Clears the error in place without posting, so observers are not notified until the next
     * post.
     */
    public void resetErrorMessage() {
        // Check response availability
        if (panelResponse != null && panelResponse.getValue() != null) {
            // Get current view response.
            InalambrikPhoneVerificationPanelView currentResponse = panelResponse.getValue();

            // Set panel view model error message as empty
            currentResponse.errorMessage = "";
        }
    }

    public String getFirebaseVerificationId() {
        // Check response availability
        if (panelResponse != null && panelResponse.getValue() != null) {
            return panelResponse.getValue().firebaseVerificationId;
        }

        return "";
    }

    /**
     * Returns an empty string when no panel value exists. Otherwise code and suffix are joined
     * with no separator.
     */
    public String getPhoneNumber() {
        // Check response availability
        if (panelResponse != null && panelResponse.getValue() != null) {
            return panelResponse.getValue().phoneCountryCode
                    .concat(panelResponse.getValue().phoneNumberOnlyPosfix).trim();
        }

        return "";
    }

    public PhoneAuthProvider.ForceResendingToken getFirebaseVerificationResentToken() {
        // Check response availability
        if (panelResponse != null && panelResponse.getValue() != null) {
            return panelResponse.getValue().firebaseVerificationResentToken;
        }

        return null;
    }

    /**
     * These setters mutate the current value without posting; the change becomes visible only on a
     * later post.
     */
    public void setFirebasePhoneNumberIsBeingChecked(boolean isPhoneChecked) {
        // Check response availability
        if (panelResponse != null && panelResponse.getValue() != null) {
            // Set the received value
            panelResponse.getValue().firebasePhoneNumberCheckInProcess = isPhoneChecked;
        }
    }

    public void setReadyToCheckPhoneNumberInFirebase(boolean readyToCheckPhoneNumberInFirebase) {
        // Check response availability
        if (panelResponse != null && panelResponse.getValue() != null) {
            // Set the received value
            panelResponse.getValue().readyToCheckPhoneNumberInFirebase = readyToCheckPhoneNumberInFirebase;
        }
    }

    public void setFirebaseActivationCodeIsBeingChecked(boolean isActivationChecked, boolean postResponse) {
        // Check response availability
        if (panelResponse != null && panelResponse.getValue() != null) {
            // Set the received value
            panelResponse.getValue().firebaseActivationCodeCheckInProcess = isActivationChecked;

            // Posting is optional so callers can batch the flag change with a later update.
            if(postResponse) {
                panelResponse.postValue(panelResponse.getValue());
            }
        }
    }

    /**
     * Leaving is allowed only while the activation code input is hidden. With no panel state it
     * returns false.
     */
    public boolean canExitSafely() {
        // Check response availability
        if (panelResponse != null && panelResponse.getValue() != null) {
            return !panelResponse.getValue().showActivationCodeInput;
        }

        return false;
    }

    /**
     * Each call creates a new Timer and cancels the earlier one, so only one task decrements the
     * value.
     */
    public void startTimer() {
        // Set the initial status of timer
        setInitialTimerStatus(true);

        // Set up our timer
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        final Timer timer = new Timer();
        resendTimer = timer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task cancels itself once the LiveData has no value, or after it reaches zero
                // and enables the SMS resend.
                if (timerResponse != null && timerResponse.getValue() != null) {
                    InalambrikPhoneVerificationPanelResendSMSTimerView timerResponseValue =
                            timerResponse.getValue();


                    // If remaining seconds are <= 0
                    if (timerResponseValue.remainingSeconds <= 0) {
                        // We disable the timer and we allow to resend the sms to the phone number.
                        timerResponseValue.timerIsEnabled = false;
                        timerResponseValue.setRemainingSeconds(0);
                        timerResponseValue.allowToResendSMS = true;

                        // Cancel the timer task, because we reach our goal.
                        timer.cancel();
                    } else {
                        // Decrement the timer.

                        // Subtract one second.
                        timerResponseValue.setRemainingSeconds(timerResponseValue.remainingSeconds - 1);
                    }

                    // Post our value to UI
                    timerResponse.postValue(timerResponseValue);
                } else {
                    timer.cancel();
                }
            }
        };

        // Start after 1000 milliseconds (1 second) and repeat every 1000 milliseconds (1 second).
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
