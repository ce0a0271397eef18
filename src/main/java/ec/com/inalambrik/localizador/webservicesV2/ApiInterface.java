/*
 * Declares the Retrofit service for the device web services. Each method pairs a POST path with a
 * request model, which the Gson converter writes as the JSON body, and a response model, which it
 * reads back. Calling a method sends nothing: it returns a Call that the caller runs, and the
 * shown callers use the blocking execute(). Every path starts with a slash, so Retrofit resolves
 * it from the host root of the base URL that ServiceGenerator supplies.
 */
package ec.com.inalambrik.localizador.webservicesV2;

import ec.com.inalambrik.localizador.webservicesV2.model.CreateSiteSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.CreateSiteSDResponse;
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDResponse;
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDV2Request;
import ec.com.inalambrik.localizador.webservicesV2.model.RegisterDeviceSDV2Response;
import ec.com.inalambrik.localizador.webservicesV2.model.RequestActivationCodeFromDeviceRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.RequestActivationCodeFromDeviceResponse;
import ec.com.inalambrik.localizador.webservicesV2.model.SaveDeviceReportSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.SaveDeviceReportSDResponse;
import ec.com.inalambrik.localizador.webservicesV2.model.SendErrorFromDeviceSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.SendErrorFromDeviceSDResponse;
import ec.com.inalambrik.localizador.webservicesV2.model.SetDeviceConfigurationSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.SetDeviceConfigurationSDResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

//Interface que contiene metodos equivalentes al llamado de los diferentes Web Services.
//Las instancias se crean con ServiceGenerator.createService()
public interface ApiInterface {
    // Solicitar Código de Activación
    @POST("/api/lm/RequestActivationCodeFromDeviceWS.aspx")
    Call<RequestActivationCodeFromDeviceResponse> requestActivationCode(@Body RequestActivationCodeFromDeviceRequest model);

    // Registrar el Dispositivo
    @POST("/api/registerdevicesd.aspx")
    Call<RegisterDeviceSDResponse> completeDeviceRegistration(@Body RegisterDeviceSDRequest model);
    /**
     * This uses the same path, request type and response type as completeDeviceRegistration. The
     * two calls differ only in what the caller puts in the request, such as its
     * verify_phone_number_only flag.
     */
    @POST("/api/registerdevicesd.aspx")
    Call<RegisterDeviceSDResponse> checkDeviceRegistered(@Body RegisterDeviceSDRequest model);

    /**
     * Uses the V2 models, whose reply reports failure through error_message instead of
     * request_status.
     */
    @POST("/api/lm/registerdevicesdv2.aspx")
    Call<RegisterDeviceSDV2Response> activateDevice(@Body RegisterDeviceSDV2Request model);

    /**
     * SendErrorFromDeviceRest calls this and counts a blank ErrorMessage in the reply as success.
     */
    @POST("/api/em_senderrorfromdevicesd.aspx")
    Call<SendErrorFromDeviceSDResponse> sendDeviceFromDeviceToServer(@Body SendErrorFromDeviceSDRequest model);

    @POST("/api/setdeviceconfigurationsd.aspx")
    Call<SetDeviceConfigurationSDResponse> sendDeviceConfigurationToServer(@Body SetDeviceConfigurationSDRequest model);

    @POST("/api/savedevicereportsd.aspx")
    Call<SaveDeviceReportSDResponse> sendDeviceReportToServer(@Body SaveDeviceReportSDRequest model);

    /**
     * CreateSiteFromServerRest calls this the same way, and the reply also carries CtaSimboloId.
     */
    @POST("/api/lm/createsite.aspx")
    Call<CreateSiteSDResponse> sendCreateSiteToServer(@Body CreateSiteSDRequest model);
}
