/*
 * Sends the registration-id update over HTTPS with a fixed 60000 ms (one minute) timeout and
 * returns the parsed reply. Calls run in order: build a SOAP 1.1 envelope from the request, clear
 * the shared ErrorHandler, make the transport call, then parse the envelope body. A failed call is
 * recorded in Crashlytics, logged and rethrown, so callers must handle the exception; this class
 * never puts a message on the ErrorHandler, it only clears it.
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

public class updatedeviceregistrationidsoapport {

  //-----------------------------------------------------------------------------------------------------------//

  public static final String TAG;

  //-----------------------------------------------------------------------------------------------------------//

  private static final int timeout = 60000;

  static {
    TAG = "updatedeviceregistrationidsoapport";
  }

  //-----------------------------------------------------------------------------------------------------------//

  public updatedeviceregistrationidsoapport() {
  }

  //-----------------------------------------------------------------------------------------------------------//

  public updatedeviceregistrationid_updatedeviceregistrationidexecuteresponsews execute(
      updatedeviceregistrationid_updatedeviceregistrationidexecutews requestws)
  throws Exception {
    final SoapSerializationEnvelope Envelope;
    Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    Envelope.dotNet = true;
    // The request must be fully set before this line, because its SOAP object is built here and
    // later changes to it are not sent.
    Envelope.setOutputSoapObject(requestws.getSoapObjectForRequest());

    ErrorHandler Err = ErrorHandler.getInstance();
    // Cleared so no message from an earlier call is left on the shared handler.
    Err.clean();

    Log.d(
        TAG,
        "Calling Ws for update device registration id. Timeout: " + timeout
    );

    // Host and port come from the localizador.soap.host and localizador.soap.port system
    // properties, falling back to the defaults shown; the path is fixed.
    final HttpTransportSE HttpTransport = new KeepAliveHttpsTransportSE(
        System.getProperty("localizador.soap.host", "ws.tracking.example"),
        Integer.getInteger("localizador.soap.port", 443),
        "/app/aupdatedeviceregistrationid.aspx",
        timeout
    );

    try {
      HttpTransport.debug = true;

      //Automaticamente deberá tener suffix "action" ejem: XXXXaction/AYYYY.Execute
      HttpTransport.call("iTrackNowaction/AUPDATEDEVICEREGISTRATIONID.Execute",
                         Envelope);
    } catch (Exception exception) {
      FirebaseCrashlytics.getInstance().recordException(exception);

      Log.e(TAG, exception.toString());

      // Rethrowing ends execute here, so the parsing below runs only after the transport call
      // returns.
      throw exception;
    }

    final updatedeviceregistrationid_updatedeviceregistrationidexecuteresponsews ResponseWS;
    ResponseWS = new updatedeviceregistrationid_updatedeviceregistrationidexecuteresponsews();
    // The envelope body is cast to SoapObject and only its first property is read, as retval.
    ResponseWS.setFromResponseSoapObject((SoapObject) Envelope.bodyIn);
    return ResponseWS;
  }

}
