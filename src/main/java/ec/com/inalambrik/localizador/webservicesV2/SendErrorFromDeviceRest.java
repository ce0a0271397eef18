/*
 * Sends one device-side error report to the server and tells the caller whether the server
 * accepted it. It runs the call with execute(), so it blocks the calling thread until a reply or a
 * failure arrives. It returns true only when a reply body exists and its ErrorMessage is blank
 * after trimming; any thrown exception gives false.
 */
package ec.com.inalambrik.localizador.webservicesV2;

import android.util.Log;

import com.google.gson.Gson;

import ec.com.inalambrik.localizador.webservicesV2.model.SendErrorFromDeviceSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.SendErrorFromDeviceSDResponse;

import retrofit2.Call;
import retrofit2.Response;

public class SendErrorFromDeviceRest {
    public static final String TAG = "SendErrorFromDeviceRest";

    // Envia al servidor un error generado en el dispositivo
    public static boolean sendErrorFromDeviceREST(SendErrorFromDeviceSDRequest model) {
        boolean processResult = false;
        Log.i(TAG, "SERVICE-DOWORK: Se envia error generado en dispositivo al servidor...");

        try {
            ApiInterface client = ServiceGenerator.createService(ApiInterface.class);
            Call<SendErrorFromDeviceSDResponse> call = client.sendDeviceFromDeviceToServer(model);

            //region LOG WS
            Log.d("WS", "SERVICE-DOWORK: Request SendErrorFromDeviceSD => " + new Gson().toJson(model));
            //endregion LOG WS

            Response<SendErrorFromDeviceSDResponse> response = call.execute();
            // Retrofit leaves body() null for a non-2xx status, so an HTTP error ends as false
            // without an exception.
            SendErrorFromDeviceSDResponse result = response.body();

            //region LOG WS
            Log.d("WS", "SERVICE-DOWORK: Response SendErrorFromDeviceSD => " + new Gson().toJson(result));
            //endregion LOG WS

            if (result != null) {
                // A null ErrorMessage makes trim() throw, and the catch below turns that into
                // false too.
                if (result.getErrorMessage().trim().length() <= 0) {
                    processResult = true;
                    Log.i(TAG, "SERVICE-DOWORK: Error sent to server succesfully...");
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "SERVICE-DOWORK: Error sending error to server. ErrorMessage: " + e.getMessage());
            e.printStackTrace();
        }

        return processResult;
    }
}
