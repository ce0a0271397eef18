// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE (not served by any registry
// here): posts a SOAP 1.1 envelope over HttpURLConnection and parses the answer into it.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

    protected final String url;

    /** Connect and read timeout, in milliseconds. */
    protected final int timeout;

    /** When set, call keeps the request and response text in requestDump and responseDump. */
    public boolean debug;

    public String requestDump;

    public String responseDump;

    protected HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Posts envelope.bodyOut with the given SOAPAction and sets envelope.bodyIn from the response.
     * A SOAP Fault (sent with HTTP 500) ends up in bodyIn as a SoapFault; any other status than 200
     * or 500 throws an IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        envelope.write(request);
        byte[] requestData = request.toByteArray();
        if (debug) {
            requestDump = new String(requestData, StandardCharsets.UTF_8);
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        connection.setFixedLengthStreamingMode(requestData.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(requestData);
        }

        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
            throw new IOException("HTTP " + status + " " + connection.getResponseMessage() + " from " + url);
        }
        InputStream in = status == HttpURLConnection.HTTP_OK
                ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP " + status + " without a body from " + url);
        }
        byte[] responseData = readAll(in);
        if (debug) {
            responseDump = new String(responseData, StandardCharsets.UTF_8);
        }
        envelope.parse(new ByteArrayInputStream(responseData));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                data.write(buffer, 0, count);
            }
            return data.toByteArray();
        }
    }
}
