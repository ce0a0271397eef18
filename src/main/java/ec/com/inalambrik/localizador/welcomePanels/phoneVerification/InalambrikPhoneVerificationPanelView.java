/*
 * Mutable state for the phone verification panel, passed by reference to the helper methods, which
 * set flags and errorMessage on it. The turnOnShow methods set exactly one of four screen flags
 * and clear the other three. showDeviceHasBeenDeactivatedContainer is not touched by them. The
 * derived getters combine loading flags with input flags to decide what is enabled or shown. One
 * getter builds a retry instruction from nextPhoneInputTryDatetime.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerification;

import VeldeTia.Android.DateFunctions;

import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Date;

public class InalambrikPhoneVerificationPanelView {

    public boolean showPhoneNumberInput;
    public boolean showActivationCodeInput;
    public boolean showDeviceIsSuccesfullyActivated;
    public boolean showDeviceNotRegistered;
    public boolean showDeviceHasBeenDeactivatedContainer;
    public String phoneCountryCode;
    public String phoneNumberOnlyPosfix;
    public String phoneNumberCompleteNumber;
    public boolean showInitialRetryWarning;
    public boolean disablePhoneNumberInput;
    public java.util.Date nextPhoneInputTryDatetime;
    public boolean deviceIsRegisteredInRequests;
    public boolean deviceIsAlreadyActivated;
    public boolean readyToCheckPhoneNumberInFirebase;
    public boolean checkingIfDeviceIsRegisteredIsLoading;
    public boolean completingDeviceRegistrationInInalambrikLoading;
    public String errorMessage;
    public String firebaseVerificationId;
    public String deviceFirebaseUniqueId;
    public boolean firebasePhoneNumberCheckInProcess;
    public boolean firebaseActivationCodeCheckInProcess;
    public PhoneAuthProvider.ForceResendingToken firebaseVerificationResentToken;

    public InalambrikPhoneVerificationPanelView(){
        showPhoneNumberInput = false;
        showActivationCodeInput = false;
        showDeviceIsSuccesfullyActivated = false;
        showDeviceNotRegistered = false;
        showDeviceHasBeenDeactivatedContainer = false;
        phoneCountryCode = "";
        phoneNumberOnlyPosfix = "";
        phoneNumberCompleteNumber = "";
        showInitialRetryWarning = false;
        disablePhoneNumberInput = false;
        // Starts at the epoch, a moment already in the past.
        nextPhoneInputTryDatetime = new java.util.Date(0);
        deviceIsRegisteredInRequests = false;
        deviceIsAlreadyActivated = false;
        readyToCheckPhoneNumberInFirebase = false;
        checkingIfDeviceIsRegisteredIsLoading = false;
        completingDeviceRegistrationInInalambrikLoading = false;
        errorMessage = "";
        firebaseVerificationId = "";
        // Stays null until a Firebase resend token is stored.
        firebaseVerificationResentToken = null;
        deviceFirebaseUniqueId = "";
        firebasePhoneNumberCheckInProcess = false;
        firebaseActivationCodeCheckInProcess = false;
    }

    /**
     * Each turnOnShow method sets its own flag and clears the other three screen flags, so only
     * one of those panels is shown at a time.
     */
    public void turnOnShowPhoneNumberInput(){
        showPhoneNumberInput = true;
        showActivationCodeInput = false;
        showDeviceIsSuccesfullyActivated = false;
        showDeviceNotRegistered = false;
    }

    public void turnOnShowActivationCodeInput(){
        showPhoneNumberInput = false;
        showActivationCodeInput = true;
        showDeviceIsSuccesfullyActivated = false;
        showDeviceNotRegistered = false;
    }

    public void turnOnShowSuccessfulDeviceActivation(){
        showPhoneNumberInput = false;
        showActivationCodeInput = false;
        showDeviceIsSuccesfullyActivated = true;
        showDeviceNotRegistered = false;
    }

    public void turnOnShowDeviceNotRegistered(){
        showPhoneNumberInput = false;
        showActivationCodeInput = false;
        showDeviceIsSuccesfullyActivated = false;
        showDeviceNotRegistered = true;
    }

    /**
     * True while either the server registration or the Firebase code check is still running.
     */
    public boolean validatingActivationCode(){
        return completingDeviceRegistrationInInalambrikLoading || firebaseActivationCodeCheckInProcess;
    }

    /**
     * While the server check is loading, input is disabled no matter what disablePhoneNumberInput
     * holds.
     */
    public boolean phoneNumberInputIsEnabled(){
        return !checkingIfDeviceIsRegisteredIsLoading && !disablePhoneNumberInput;
    }

    /**
     * Shares its name with the field; the field is the raw flag, and this method also hides the
     * warning during loading.
     */
    public boolean showInitialRetryWarning(){
        return !checkingIfDeviceIsRegisteredIsLoading && showInitialRetryWarning;
    }

    public String retryInputPhoneNumberOnTheNextTryDatetimeInstruction(){
        long seconds = DateFunctions.datediff(nextPhoneInputTryDatetime, new Date());
        // Zero or negative seconds give the plain retry text. A positive count adds the allowed
        // clock time and the approximate wait.
        if (seconds <= 0){
            return "Por favor reintentar nuevamente.";
        }else{
            String nextTryHourInString = DateFunctions.getHHMMSSString(nextPhoneInputTryDatetime);
            return "Por favor reintentar más tarde. Hora permitida para próximo reintento: " + nextTryHourInString + " (en unos " + seconds + " segundos aprox.).";
        }
    }

}
