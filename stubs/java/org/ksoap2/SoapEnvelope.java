// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (not served by any registry here): only the
// members the app's webservices classes use.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xmlpull.v1.XmlPullParserException;

/** A SOAP envelope: bodyOut is written as the request body, bodyIn is set from the response. */
public abstract class SoapEnvelope {

    public static final int VER11 = 110;

    /** SOAP 1.1 envelope namespace. */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    public Object bodyOut;

    /** The response body element, or a SoapFault when the server answered with a fault. */
    public Object bodyIn;

    protected SoapEnvelope(int version) {
        this.version = version;
    }

    /** Writes the whole envelope of bodyOut as UTF-8 XML. */
    public abstract void write(OutputStream out) throws IOException, XmlPullParserException;

    /** Reads a whole response envelope and sets bodyIn from its body. */
    public abstract void parse(InputStream in) throws IOException, XmlPullParserException;
}
