// Stand-in for ksoap2-android's org.ksoap2.SoapFault (not served by any registry here): a SOAP 1.1
// Fault read from a response body.
package org.ksoap2;

import java.io.IOException;

/** Set as the envelope's bodyIn when the response body holds a Fault. */
public class SoapFault extends IOException {

    public String faultcode;

    public String faultstring;

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
