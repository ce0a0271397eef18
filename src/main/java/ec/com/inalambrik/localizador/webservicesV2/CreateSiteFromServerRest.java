package ec.com.inalambrik.localizador.webservicesV2;

import android.util.Log;

import com.google.gson.Gson;

import ec.com.inalambrik.localizador.webservicesV2.model.CreateSiteSDRequest;
import ec.com.inalambrik.localizador.webservicesV2.model.CreateSiteSDResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends one new site to the server with a blocking call, so it must not run on the main thread.
 */
public class CreateSiteFromServerRest {
    public static final String TAG = "CreateSiteFromServerRest";

    // Metodo de guardado de nuevo Sitio
    public static boolean setCreateSiteFromServerREST(CreateSiteSDRequest model) {
        // Stays false unless the server answers with a body whose ErrorMessage is blank.
        boolean processResult = false;
        // Network failures, JSON conversion errors and a null ErrorMessage all end in the catch
        // and return false.
        try {
            // Creacion del servicio a llamar en el WS
            ApiInterface client = ServiceGenerator.createService(ApiInterface.class);

            // Asignacion del request y el WS a llamar
            Call<CreateSiteSDResponse> call = client.sendCreateSiteToServer(model);

            //region LOG WS
            Log.d("WS", "Request Set Device Configuration => " + new Gson().toJson(model));
            //endregion LOG WS

            // Ejecucion del WS y recepcion de respuesta.
            Response<CreateSiteSDResponse> response = call.execute();
            // body() is null for non-2xx responses, and then the method returns false.
            CreateSiteSDResponse result = response.body();

            //region LOG WS
            Log.d("WS", "Response Set Device Configuration => " + new Gson().toJson(result));
            //endregion LOG WS

            // Validacion de respuesta del Web Service
            if (result != null) {

                // Con base en el campo ErrorMessage se analiza si devolvemos verdadero o falso
                if (result.getErrorMessage().trim().length() <= 0) {
                    // La transaccion fue exitosa.
                    processResult = true;
                    // The log text mentions configuration, but this branch follows a successful
                    // site creation.
                    Log.i(TAG, "Configuration retrieved and set from Server.");
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so callers only see a false result.
            Log.e(TAG, "Error during Ws Call:" + e);
            e.printStackTrace();
        }
        return processResult;
    }
}
