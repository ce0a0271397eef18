/*
 * Gathers the device's identity and a network-based location when constructed. registerDevice
 * copies them into a RegisterDeviceSDRequest and calls completeDeviceRegistration synchronously
 * through Retrofit. The reply, or the lack of one, becomes an ActivationResponse carrying a code,
 * a message and the lite flag. The account fields are static, shared by all instances, and reset
 * by each constructor. The server reply overwrites them, and ActivationResponse's getters read
 * them back. Because call.execute blocks, registerDevice is run off the main thread;
 * ActivationTaskFragment calls it from an io scheduler.
 */
package ec.com.inalambrik.localizador.localizadorPanels.activation;

import VeldeTia.Android.DeviceInformation;
import VeldeTia.Android.DeviceLocation;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.google.gson.Gson;

import ec.com.inalambrik.localizador.domain.Constants;
import ec.com.inalambrik.localizador.webservicesV2.ApiInterface;
import ec.com.inalambrik.localizador.webservicesV2.ServiceGenerator;
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDResponse;

import retrofit2.Call;
import retrofit2.Response;

public class ActivationHandler {

    public static final String TAG = "ITrackNowActivationHandler";

    //DEVICE DATA
    public String deviceId = "";
    /**
     * Public and copied field by field into the request. activationCode is filled in by the caller
     * after construction.
     */
    public String deviceEmail = "";
    public String activationCode = "";
    public String deviceImei = "";
    public String deviceBrand = "";
    public String deviceModel = "";
    public String deviceOs = "";
    public String deviceOsVersion = "";
    /**
     * Sent as the request's app version; the constructor sets it to the fixed value 10.04.
     */
    public double appVersion = 0.0;
    public double currentLatitude = 0.0D;
    public double currentLongitude = 0.0D;

    //ACCOUNT DATA
    public static String accountName;
    public static String deviceAlias;
    public static String accountLogo;


    public ActivationHandler (Context context){

        DeviceInformation deviceInformation = new DeviceInformation(context);

        deviceId = deviceInformation.deviceId;
        deviceEmail = "";
        activationCode = "";
        deviceImei = deviceInformation.deviceImei;
        deviceBrand = deviceInformation.deviceBrand;
        deviceModel = deviceInformation.deviceModel;
        deviceOs = "ANDROID";
        deviceOsVersion = deviceInformation.deviceOsVersion;
        appVersion = 10.04;


        // The location comes from the network provider with the timeout in Constants. Latitude and
        // longitude are read right after start() returns.
        DeviceLocation deviceLocation = new DeviceLocation(context, LocationManager.NETWORK_PROVIDER);
        deviceLocation.start(Constants.LOCATION_NETWORK_TIMEOUT);


        currentLatitude = deviceLocation.latitude;
        currentLongitude = deviceLocation.longitude;


        // Each new handler clears the shared account values, so a failed registration leaves them
        // as "".
        accountName = "";
        deviceAlias = "";
        accountLogo = "";


    }


    @Override
    public String toString (){

        // Each field is prefixed with "-name: " and nothing else separates them. The output
        // includes the IMEI.
        StringBuffer buffer = new StringBuffer();

        buffer.append("-deviceId: ").append(deviceId);
        buffer.append("-deviceEmail: ").append(deviceEmail);
        buffer.append("-activationCode: ").append(activationCode);
        buffer.append("-deviceImei: ").append(deviceImei);
        buffer.append("-deviceBrand: ").append(deviceBrand);
        buffer.append("-deviceModel: ").append(deviceModel);
        buffer.append("-deviceOs: ").append(deviceOs);
        buffer.append("-deviceOsVersion: ").append(deviceOsVersion);
        buffer.append("-appVersion: ").append(appVersion);
        buffer.append("-currentLatitude: ").append(currentLatitude);
        buffer.append("-currentLongitude: ").append(currentLongitude);

        return buffer.toString();
    }


    /**
     * Always returns a response and never throws. Network or parsing failures become NO_RESPONSE
     * with a connectivity message and isLite false.
     */
    public static ActivationResponse registerDevice(ActivationHandler handler){

        ActivationResponse response = new ActivationResponse();

        RegisterDeviceSDRequest request = new RegisterDeviceSDRequest();

        request.setDeviceId(handler.deviceId);
        // The email is always sent empty, whatever handler.deviceEmail holds.
        request.setEmail("");
        request.setActivationCode(handler.activationCode);
        request.setDeviceImei(handler.deviceImei);
        request.setDeviceBrand(handler.deviceBrand);
        request.setDeviceModel(handler.deviceModel);
        request.setDeviceOs(handler.deviceOs);
        request.setDeviceOsVersion(handler.deviceOsVersion);
        request.setAppVersion(handler.appVersion);
        request.setLatitude(handler.currentLatitude);
        request.setLongitude(handler.currentLongitude);


        try {

            // call.execute() runs the request on the current thread and waits for the reply.
            ApiInterface apiInterface = ServiceGenerator.createService(ApiInterface.class);
            Call<RegisterDeviceSDResponse> call = apiInterface.completeDeviceRegistration(request);

            Log.d("WS","Request Complete Registration => " + new Gson().toJson(request));

            //Response for Device Status Data
            Response<RegisterDeviceSDResponse> responsecall = call.execute();

            // Retrofit's body() is null for a non-2xx reply, so such replies take the NO_RESPONSE
            // branch just like a missing body.
            RegisterDeviceSDResponse deviceResponse = (RegisterDeviceSDResponse)responsecall.body();


            if (deviceResponse != null) {

                //Received Response from Server
                response.setCode(deviceResponse.requestStatus());
                response.setMessage(deviceResponse.requestMessage());
                response.setIsLite(deviceResponse.useLiteVersion());




                //ACCOUNT
                ActivationHandler.ActivationResponse.setAccountName(deviceResponse.getAccountName());
                ActivationHandler.ActivationResponse.setDeviceAlias(deviceResponse.getDeviceAlias());
                ActivationHandler.ActivationResponse.setAccountLogo(deviceResponse.getAccountLogo());




            } else {

                //No Response from Server
                response.setCode(ActivationResponse.NO_RESPONSE);
                response.setMessage("Su registro no pudo ser enviado al Servidor. Por favor, verifique si posee conectividad a la red y vuelva a intentarlo.");
                //Lite version
                response.setIsLite(false);

            }

        } catch (Exception e) {


            //No Response from Server
            response.setCode(ActivationResponse.NO_RESPONSE);
            response.setMessage("Su registro no pudo ser enviado al Servidor. Por favor, verifique si posee conectividad a la red e intente nuevamente.");
            //Lite version
            response.setIsLite(false);
        }

        return response;
    }

    /**
     * Carries the outcome of one registration. The code defaults to 0 (RESPONSE_ERROR), so a
     * response that is never set reads as an error.
     */
    public static class ActivationResponse {

        /**
         * 0 means the server rejected the activation, 1 means it succeeded, and 2 means no usable
         * reply arrived.
         */
        public static int RESPONSE_ERROR = 0;
        public static int RESPONSE_OK = 1;
        public static int NO_RESPONSE = 2;


        private int code = 0;
        private String message = "";
        private boolean isLiteVersion = false;



        public int getCode(){
            return code;
        }

        public void setCode(int rCode){
            code = rCode;
        }

        public String getMessage(){
            return message;
        }

        public void setMessage(String rMessage){
            message = rMessage;
        }

        public boolean getIsLite(){
            return isLiteVersion;
        }

        public void setIsLite(boolean lite){
            isLiteVersion = lite;
        }

        @Override
        public String toString(){
            return this.code + " - " + this.message;
        }



        /**
         * These getters return the enclosing class's static fields, not data held by this response
         * object, and the static setters below write to the same fields.
         */
        public String getAccountName() { return accountName; }

        public static void setAccountName(String value) { accountName = value; }



        public String getDeviceAlias() { return deviceAlias; }

        public static void setDeviceAlias(String value) { deviceAlias = value; }



        public String getAccountLogo() { return accountLogo; }

        public static void setAccountLogo(String value) { accountLogo = value; }

    }
}
