/*
 * Sends the device-sites request over HTTPS and turns the reply into a response object. The steps
 * run in a fixed order: build the SOAP 1.1 envelope from the request, clear the shared
 * ErrorHandler, make the transport call, then parse the envelope body. A failed call does not
 * throw; it is recorded, logged and left as a user message on the ErrorHandler for the caller to
 * check.
 */
package ec.com.inalambrik.localizador.webservices;

import VeldeTia.Android.ErrorHandler;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.KeepAliveHttpsTransportSE;

public class getdevicesitesv3_soapport {

  public static final String TAG = "getdevicesitesv3_soapport";

  public int timeout;

  public getdevicesitesv3_soapport() {
    // Timeout in milliseconds; 180000 is three minutes, passed to the transport below and public
    // so callers can change it before execute.
    timeout = 180000;
  }

  public getdevicesitesv3_executeresponsews execute(
      getdevicesitesv3_executews requestws
  ) {
    final SoapSerializationEnvelope Envelope;
    Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    Envelope.dotNet = true;
    Envelope.setOutputSoapObject(requestws.getSoapObjectForRequest());

    ErrorHandler Err = ErrorHandler.getInstance();
    // Cleared before the call so any message found afterwards comes from this request.
    Err.clean();

    Log.d(
        TAG,
        "Calling Ws for getting device´s sites. Timeout: " + timeout
    );

    // Host and port come from the localizador.soap.host and localizador.soap.port system
    // properties when set, otherwise the defaults shown; the path is fixed.
    final HttpTransportSE HttpTransport = new KeepAliveHttpsTransportSE(
        System.getProperty("localizador.soap.host", "ws.tracking.example"),
        Integer.getInteger("localizador.soap.port", 443),
        "/app/agetdevicesitesv3.aspx",
        timeout
    );

    try {
      // With debug on, the ksoap2 transport keeps dumps of the request and response.
      HttpTransport.debug = true;

      //Automaticamente deberá tener suffix "action" ejem: XXXXaction/AYYYY.Execute
      HttpTransport.call("iTrackNowaction/AGETDEVICESITESV3.Execute",
                         Envelope);
    } catch (Exception exception) {
      FirebaseCrashlytics.getInstance().recordException(exception);

      Log.e(TAG, exception.toString());

      // The exception is not rethrown; execution continues to the parsing step with only this
      // message on the ErrorHandler.
      Err.setErrorMessage(
          "No se ha podido contactar al servidor. Por favor verificar que tenga conexión a la red e intente nuevamente."
      );

    }

    final getdevicesitesv3_executeresponsews ResponseWS;
    ResponseWS = new getdevicesitesv3_executeresponsews();
    ResponseWS.setFromResponseSoapObject((SoapObject) Envelope.bodyIn);
    return ResponseWS;
  }

}
