/*
 * Both static helpers send a registration request to the server through a Retrofit service and
 * write the outcome back into the panel view they are given, then return that same object. The
 * check helper asks the server only to verify the phone number. When the server reports the number
 * as activated or pending activation, it sets readyToCheckPhoneNumberInFirebase so the caller can
 * move on. The confirm helper sends the full device details plus the Firebase user id stored in
 * preferences. On success it saves the new device id and activation flags in preferences and
 * switches the view to the success screen. Failures surface only through view.errorMessage, never
 * as thrown exceptions.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerification;

import VeldeTia.Android.DeviceInformation;

import android.util.Log;

import com.google.gson.Gson;

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.webservicesV2.ApiInterface;
import ec.com.inalambrik.localizador.webservicesV2.ServiceGenerator;
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDResponse;

import retrofit2.Call;

public class InalambrikPhoneVerificationPanelHelper {


    public static InalambrikPhoneVerificationPanelView checkDeviceInInalambrik(InalambrikPhoneVerificationPanelView view){
        // The country code is sent without its plus sign, e.g. "+1" becomes "1".
        String phoneCountryCodeNumbers = view.phoneCountryCode.replace("+", "");
        String phoneNumberOnlyPosfix = view.phoneNumberOnlyPosfix;

        RegisterDeviceSDRequest request = new RegisterDeviceSDRequest();
        request.setVerifyPhoneNumberOnly(true);
        request.setDevicePhoneAreaCode(phoneCountryCodeNumbers);
        request.setDevicePhoneNumber(phoneNumberOnlyPosfix);
        request.setAppVersion(10.04);


        try {
            ApiInterface service = ServiceGenerator.createService(ApiInterface.class);
            Call<RegisterDeviceSDResponse> response = service.checkDeviceRegistered(request);

            String jsonRequest = new Gson().toJson(request);
            Log.d("WS", "Request => " + jsonRequest);

            // execute() runs the call synchronously, so this helper must be called off the Android
            // main thread. Retrofit's body() is null for a non-2xx response, which is handled the
            // same as a missing reply.
            RegisterDeviceSDResponse responseBody = response.execute().body();
            if (responseBody == null) {
                view.errorMessage = "Error al contactar al servidor. Por favor intente nuevamente.";
                return view;
            } else {
                // A status of 0 is the server's failure branch. If the number is neither activated
                // nor pending, the not-registered panel is shown, and errorMessage is still filled
                // either way: with the server's own message when it is non-blank, otherwise with a
                // generic text.
                if (responseBody.requestStatus().intValue() == 0) {
                    if (!responseBody.phoneNumberAlreadyActivated() && !responseBody.phoneNumberOnActivationRequest())
                        view.turnOnShowDeviceNotRegistered();

                    if (!responseBody.requestMessage().trim().isEmpty()) {
                        view.errorMessage = responseBody.requestMessage().trim();
                    } else {
                        view.errorMessage = "Algo ha ocurrido al verificar el número de teléfono en el servidor. Por favor intentar nuevamente.";
                    }
                } else {
                    // With a non-zero status the two server flags are copied into the view. If
                    // either flag is true, the view is marked ready for the Firebase check; if
                    // both are false, the outcome is treated as unknown and reported as an error.
                    view.deviceIsAlreadyActivated = responseBody.phoneNumberAlreadyActivated();
                    view.deviceIsRegisteredInRequests = responseBody.phoneNumberOnActivationRequest();

                    if (!view.deviceIsAlreadyActivated && !view.deviceIsRegisteredInRequests) {
                        view.errorMessage = "No se ha podido identificar si el número de teléfono se encuentra registrado en la plataforma. Por favor intente nuevamente.";
                    } else {
                        view.readyToCheckPhoneNumberInFirebase = true;
                    }
                }
            }
        } catch (Exception ex) {
            // Only this path, which covers network and parsing errors as well as null fields in
            // the reply, sends the user back to the phone-input screen. The other failure paths
            // leave the current panel in place.
            ex.printStackTrace();
            view.turnOnShowPhoneNumberInput();
            view.errorMessage = "No se ha podido contactar al servidor. Verifique su conexión a la red e intente nuevamente.";
        }

        return view;
    }

    public static InalambrikPhoneVerificationPanelView confirmDeviceActivationInInalambrik(InalambrikPhoneVerificationPanelView view){
        // Cleared first, so a successful run returns with an empty errorMessage.
        view.errorMessage = "";

        LocalizadorInalambrikApp appResources = LocalizadorInalambrikApp.getInstance();
        // The app instance is needed for preferences and device information. Without it the helper
        // stops before any request is made.
        if (appResources == null) {
            view.errorMessage = "Ha ocurrido un error. Por favor intentar nuevamente.";
            return view;
        }

        String phoneCountryCodeNumbers = view.phoneCountryCode.replace("+", "");
        // Device id is "AND" followed by the country code and the phone number
        String newDeviceIdString = String.format("AND%s%s", phoneCountryCodeNumbers, view.phoneNumberOnlyPosfix);
        String firebaseUserUniqueId = PreferencesManager.getFirebaseUserUid(appResources);
        RegisterDeviceSDRequest requestRegisterDevice = new RegisterDeviceSDRequest();
        requestRegisterDevice.setDeviceId(newDeviceIdString);
        requestRegisterDevice.setDevicePhoneAreaCode(phoneCountryCodeNumbers);
        requestRegisterDevice.setDevicePhoneNumber(view.phoneNumberOnlyPosfix);

        requestRegisterDevice.setVerifyPhoneNumberOnly(false);
        // The stored Firebase uid is trimmed before sending, so it must already be saved in
        // preferences.
        requestRegisterDevice.setDeviceFirebaseUniqueId(firebaseUserUniqueId.trim());

        DeviceInformation deviceInformation = new DeviceInformation(appResources);
        requestRegisterDevice.setDeviceBrand(deviceInformation.deviceBrand);
        requestRegisterDevice.setDeviceModel(deviceInformation.deviceModel);
        requestRegisterDevice.setDeviceOs("ANDROID");
        requestRegisterDevice.setDeviceOsVersion(deviceInformation.deviceOsVersion);
        requestRegisterDevice.setAppVersion(10.04);

        try{

            ApiInterface service = ServiceGenerator.createService(ApiInterface.class);
            Call<RegisterDeviceSDResponse> responseCompleteRegister = service.completeDeviceRegistration(requestRegisterDevice);
            String jsonRequestToRegisterDevice = new Gson().toJson(requestRegisterDevice);
            Log.d("WS", "Request Complete Registration => " + jsonRequestToRegisterDevice);

            RegisterDeviceSDResponse registerDeviceResponse = responseCompleteRegister.execute().body();
            if (registerDeviceResponse == null){
                view.errorMessage = "No se ha podido contactar al servidor. Por favor intente nuevamente.";
                return view;
            }else{
                // A status of 0 returns early, before any preference is written, with the server's
                // message or a generic one.
                if (registerDeviceResponse.requestStatus().intValue() == 0) {
                    if (!registerDeviceResponse.requestMessage().trim().isEmpty()) {
                        view.errorMessage = registerDeviceResponse.requestMessage().trim();
                    } else {
                        view.errorMessage = "Algo ha ocurrido al completar registro del dispositivo. Por favor intentar nuevamente.";
                    }
                    return view;
                }
            }

            // The instance is fetched again after the network call. A null here also stops the
            // helper before preferences change.
            LocalizadorInalambrikApp refreshedAppResources = LocalizadorInalambrikApp.getInstance();
            if (refreshedAppResources == null) {
                view.errorMessage = "No se pudo completar el registro por un error interno. Por favor intentar nuevamente.";
                return view;
            }

            // These writes run only after the server accepted the registration. They mark the
            // service as activated and clear both deactivation flags.
            DeviceInformation.setDeviceIdInSharedPreferences(refreshedAppResources, newDeviceIdString);
            PreferencesManager.setIsLiteVersion(refreshedAppResources, registerDeviceResponse.useLiteVersion());
            PreferencesManager.setUserActivatedService(refreshedAppResources,true);
            PreferencesManager.setDeviceHasBeenDeactivated(refreshedAppResources, false);
            PreferencesManager.setUserWasDeactivatedInServer(refreshedAppResources, false);

        }catch (Exception ex){
            // Any exception here leaves the current panel shown. Preference writes that finished
            // before the exception are not undone.
            ex.printStackTrace();
            view.errorMessage = "No se ha podido contactar al servidor. Verifique su conexión a la red e intente nuevamente.";
            return view;
        }

        // The success screen is reached only when the whole try block completed without an early
        // return.
        view.turnOnShowSuccessfulDeviceActivation();

        return view;
    }

}
