/*
 * Turns a stored Report and the device information into request objects and sends them to the
 * server synchronously: location reports, new sites and device error messages. For a location
 * report, each field is turned into a string and the Firebase user id from preferences is
 * attached. The request is then sent through a Retrofit call executed on the calling thread, so
 * callers must already be off the main thread. The reply becomes a message string, and the device
 * or the user may be deactivated as a side effect. Error messages are throttled through a
 * timestamp in PreferencesManager that is written only after a successful send.
 */
package ec.com.inalambrik.localizador.services.helpers;

import VeldeTia.Android.DateFunctions;
import VeldeTia.Android.DeviceInformation;
import VeldeTia.Android.StringFunctions;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import ec.com.inalambrik.localizador.LocalizadorInalambrikApp;
import ec.com.inalambrik.localizador.PreferencesManager;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.kotlin.utils.DateUtils;
import ec.com.inalambrik.localizador.webservicesV2.ApiInterface;
import ec.com.inalambrik.localizador.webservicesV2.CreateSiteFromServerRest;
import ec.com.inalambrik.localizador.webservicesV2.SendErrorFromDeviceRest;
import ec.com.inalambrik.localizador.webservicesV2.ServiceGenerator;
import ec.com.inalambrik.localizador.webservicesV2.model.CreateSiteSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.SaveDeviceReportSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.SaveDeviceReportSDResponse;
import ec.com.inalambrik.localizador.webservicesV2.model.SendErrorFromDeviceSDRequest;

import java.util.Date;

import retrofit2.Call;

public class LocalizadorInalambrikSendToServerHelper {

    public static String TAG = LocalizadorInalambrikSendToServerHelper.class.getSimpleName();
    /**
     * Prefix put in front of the message when the server gives no body or the call throws, so a
     * caller can tell a connection failure apart from a message the server returned.
     */
    public static String ERROR_CONTACTING_SERVER_TAG = "[ERROR_CONTACTING_SERVER]";

    /**
     * Returns a message in every case: a tagged connection error, a fixed deactivation notice, or
     * the server's own error message trimmed.
     */
    public static String sendLocationReportViaRest(DeviceInformation deviceInformation, Report reportError) {
        String errorMessage = "";

        SaveDeviceReportSDRequest input = new SaveDeviceReportSDRequest();
        input.setDeviceId(deviceInformation.deviceId);
        // Every date component is read from the same report date and sent as its own trimmed
        // string field.
        input.setYear(StringFunctions.toString(DateUtils.INSTANCE.getYear(reportError.dateAsObject())).trim());
        input.setMonth(StringFunctions.toString(DateUtils.INSTANCE.getMonth(reportError.dateAsObject())).trim());
        input.setDay(StringFunctions.toString(DateUtils.INSTANCE.getDay(reportError.dateAsObject())).trim());
        input.setHour(StringFunctions.toString(DateUtils.INSTANCE.getHour(reportError.dateAsObject())).trim());
        input.setMinute(StringFunctions.toString(DateUtils.INSTANCE.getMinute(reportError.dateAsObject())).trim());
        input.setSecond(StringFunctions.toString(DateUtils.INSTANCE.getSecond(reportError.dateAsObject())).trim());
        input.setLatitude(StringFunctions.doubleToCoordinateStringWithDotSeparator(reportError.latitude));
        input.setLongitude(StringFunctions.doubleToCoordinateStringWithDotSeparator(reportError.longitude));
        input.setAltitude(StringFunctions.doubleToStringWithDotSeparator(reportError.altitude));
        input.setSpeed(StringFunctions.floatToStringWithDotSeparator(reportError.speed));
        input.setSatellites(StringFunctions.toString(reportError.satellites).trim());
        input.setAccuracy(StringFunctions.floatToStringWithDotSeparator(reportError.accuracy));
        input.setStatus(reportError.status);
        input.setNetworkType(reportError.networkType);
        input.setMCC(StringFunctions.toString(reportError.mcc));
        input.setMNC(StringFunctions.toString(reportError.mnc));
        input.setLAC(StringFunctions.toString(reportError.lac));
        input.setBatteryLevel(StringFunctions.toString(reportError.batteryLevel));
        input.setEventCode(StringFunctions.toString(reportError.eventCode).trim());
        input.setActivityRecognitionCode(reportError.activityRecognitionCode);

        LocalizadorInalambrikApp app = LocalizadorInalambrikApp.getInstance();
        // If the application instance is not available, an empty id is sent rather than failing
        // the report.
        String firebaseUserId = app != null ? PreferencesManager.getFirebaseUserUid(app): "";
        input.setFirebaseUniqueId(firebaseUserId);

        try {

            ApiInterface apiService = ServiceGenerator.createService(ApiInterface.class);

            Call<SaveDeviceReportSDResponse> call = apiService.sendDeviceReportToServer(input);

            Log.d(TAG, "ReportSendToServer --> Request => " + new Gson().toJson(input));

            // Blocks until the server answers; body() is null for an unsuccessful HTTP status or
            // an empty body, and that case is reported as a connection error.
            SaveDeviceReportSDResponse saveDeviceReportSDResponse = call.execute().body();

            if (saveDeviceReportSDResponse == null) {
                errorMessage = String.format("%s%s", ERROR_CONTACTING_SERVER_TAG, "Error al contactar servidor. Por favor conectarse la red e intentar nuevamente.");
                return errorMessage;
            }

            Log.d(TAG, "ReportSendToServer --> Response => " + new Gson().toJson(saveDeviceReportSDResponse));

            String deviceState = saveDeviceReportSDResponse.deviceHasBeenDeactivated();

            // The device check runs before the user check, so if both are flagged only the device
            // is deactivated; a null state string throws here and ends up in the catch block as a
            // connection error.
            if (deviceState.equalsIgnoreCase("S")) {

                Log.i(TAG, "DOWORK: Deactivating device because is no longer valid...");

                app = LocalizadorInalambrikApp.getInstance();
                if (app != null) {
                    DeviceSetupHelper.deactivateDevice(app, true);
                }

                return "Dispositivo fue inactivado. Cancelando envío de gestiones.";

            } else if (saveDeviceReportSDResponse.userWasDeactivatedInServer() == ((short) 1) /*True*/) {

                // Only sets a preference flag; unlike the branch above, the device setup is left
                // unchanged.
                Log.i(TAG, "DOWORK: Device was deactivated in server...");

                app = LocalizadorInalambrikApp.getInstance();
                if (app != null) {
                    PreferencesManager.setUserWasDeactivatedInServer(app, Boolean.TRUE);
                }

                return "Usuario fue inactivado o eliminado en el servidor. Cancelando envío de gestiones.";

            } else {

                // A null server message would throw here and also be turned into a tagged
                // connection error below.
                return saveDeviceReportSDResponse.errorMessage().trim();
            }

        } catch (Exception ex) {

            // Any failure (network I/O, parsing or a null value) becomes a tagged message with the
            // exception text and is recorded in Crashlytics instead of being thrown to the caller.
            errorMessage = String.format("%s%s", ERROR_CONTACTING_SERVER_TAG, "Ha ocurrido un error al contactar servidor. DETALLE: " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
            Log.e(TAG, ex.toString());
            return errorMessage;
        }
    }

    /**
     * Copies the site fields and location of the report into a site creation request and returns
     * the result of the REST helper.
     */
    public static boolean sendSiteToITrackNow(DeviceInformation deviceInformation, Report reportError) {

        CreateSiteSDRequest siteInformation = new CreateSiteSDRequest();
        siteInformation.setGpsId(deviceInformation.deviceId);
        siteInformation.setCtaSimboloCodigo(reportError.siteCode);
        siteInformation.setCtaSimboloNombre(reportError.siteName);
        siteInformation.setSimboloCategoria(reportError.siteCategoryCode);
        siteInformation.setCtaSimboloDireccion(reportError.siteAddress);
        siteInformation.setCtaSimboloLatitud(reportError.latitude);
        siteInformation.setCtaSimboloLongitud(reportError.longitude);
        // The report date is sent as one formatted date-time string, not as the separate fields
        // used for location reports.
        siteInformation.setDateTimeCharacter(DateFunctions.getYYYYMMDDHHMMSSString(reportError.dateAsObject()));
        siteInformation.setIsFromQueue(1);
        System.out.println("Gus " + TAG);
        return CreateSiteFromServerRest.setCreateSiteFromServerREST(siteInformation);
    }

    /**
     * Returns false without contacting the server when the context or device id is missing or
     * blank, or when an error was sent too recently.
     */
    public static boolean sendDeviceErrorToServer(
            Context applicationContext,
            String deviceId,
            String errorDateTimeAsString,
            String errorMessage) {

        Log.i(TAG, "LOCATION: Trying to send error to server...");

        if (applicationContext == null || deviceId == null || deviceId.trim().isEmpty()) {
            Log.i(TAG, "LOCATION: Error sending message to server. One value is null or empty.");
            return false;
        }

        // Only send the error when the last one was sent long enough ago
        if (!PreferencesManager.errorSentToServerWasSentALongTimeAgo(applicationContext, new Date())) {
            Log.i(TAG, "LOCATION: The error generated was recently sent to server.");
            return false;
        }

        SendErrorFromDeviceSDRequest siteInformation = new SendErrorFromDeviceSDRequest();
        siteInformation.setGpsId(deviceId);
        siteInformation.setDateTimeCharacter(errorDateTimeAsString);
        siteInformation.setDeviceErrorMessage(errorMessage);
        boolean wasSentToServer = SendErrorFromDeviceRest.sendErrorFromDeviceREST(siteInformation);

        if (wasSentToServer) {
            // The timestamp is saved only after a successful send, so a failed attempt does not
            // start the waiting period and the next call tries again.
            PreferencesManager.setLastTimeErrorWasSentToServer(applicationContext, new Date().getTime());
        }

        return wasSentToServer;

    }

}
