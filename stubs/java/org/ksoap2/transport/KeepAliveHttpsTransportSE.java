// Stand-in for ksoap2-android's org.ksoap2.transport.KeepAliveHttpsTransportSE (not served by any
// registry here): HttpTransportSE over HTTPS to host, port and file.
package org.ksoap2.transport;

/**
 * HTTPS only, with the platform's default trust store and hostname verification. The connection
 * is left to HttpURLConnection's keep-alive pooling between calls.
 */
public class KeepAliveHttpsTransportSE extends HttpTransportSE {

    public KeepAliveHttpsTransportSE(String host, int port, String file, int timeout) {
        super("https://" + host + ":" + port + file, timeout);
    }
}
