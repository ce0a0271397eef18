// Stand-in for the app's SOAP services (GetDeviceSitesV3 and UpdateDeviceRegistrationId on
// ws.tracking.example): reads the SOAP 1.1 request by local element names and answers a SOAP 1.1
// envelope built from ServerStandIn's state.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Both calls parse the request body into a namespace-aware DOM and read parameters by local name,
 * so any prefix works and a missing parameter reads as an empty string. Device state is read and
 * changed only while holding the ServerStandIn lock. The device-sites answer lists each held site
 * with eliminar 0, then each site id the caller sent that the device does not hold with eliminar 1
 * and empty fields.
 */
class SoapHandlers {

    private static final String ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
    /** The namespace the app's callers put their method and property elements in. */
    private static final String SERVICE_NAMESPACE = "iTrackNow";

    private final ServerStandIn server;

    SoapHandlers(ServerStandIn server) {
        this.server = server;
    }

    /**
     * GetDeviceSitesV3.Execute (Gpsid, Siteidcollection/item): every site the device holds, then
     * one item with eliminar 1 for each site id the app sent that the device no longer holds.
     */
    void getDeviceSites(HttpExchange exchange) throws IOException {
        Element method = requestMethod(exchange);
        String deviceId = childText(method, "Gpsid");
        List<String> localSiteIds = new ArrayList<>();
        Element collection = child(method, "Siteidcollection");
        if (collection != null) {
            for (Element item : children(collection)) {
                if (item.getLocalName().equals("item")) {
                    localSiteIds.add(item.getTextContent().trim());
                }
            }
        }

        Document answer = newDocument();
        Element response = answer.createElementNS(SERVICE_NAMESPACE, "GetDeviceSitesV3.ExecuteResponse");
        Element sites = add(response, "Sitiosasignadossdt", null);
        synchronized (server) {
            ServerStandIn.Device device = server.knownDevice(deviceId);
            List<String> heldIds = new ArrayList<>();
            if (device != null) {
                for (ServerStandIn.Site site : device.sites) {
                    heldIds.add(String.valueOf(site.id));
                    addSite(sites, 0, String.valueOf(site.id), site.code, site.name,
                            ServerStandIn.coordinate(site.latitude), ServerStandIn.coordinate(site.longitude));
                }
            }
            for (String localId : localSiteIds) {
                if (!heldIds.contains(localId)) {
                    addSite(sites, 1, localId, "", "", "", "");
                }
            }
        }
        sendEnvelope(exchange, answer, response);
    }

    /**
     * UpdateDeviceRegistrationId.Execute (Gpsid, Gpsregistrationid): stores the registration id of
     * a known device; retval is empty then, else it carries the error.
     */
    void updateDeviceRegistrationId(HttpExchange exchange) throws IOException {
        Element method = requestMethod(exchange);
        String deviceId = childText(method, "Gpsid");
        String retval = "";
        synchronized (server) {
            ServerStandIn.Device device = server.knownDevice(deviceId);
            if (device == null) {
                retval = "El dispositivo " + deviceId + " no está registrado.";
            } else {
                device.registrationIds.add(childText(method, "Gpsregistrationid"));
            }
        }
        Document answer = newDocument();
        Element response = answer.createElementNS(SERVICE_NAMESPACE, "UpdateDeviceRegistrationId.ExecuteResponse");
        add(response, "retval", retval);
        sendEnvelope(exchange, answer, response);
    }

    /** One SitiosAsignadosSdt.Item, its properties in the order the app reads them. */
    private static void addSite(Element sites, int eliminar, String id, String code, String name,
                                String latitude, String longitude) {
        Element item = add(sites, "SitiosAsignadosSdt.Item", null);
        add(item, "eliminar", String.valueOf(eliminar));
        add(item, "ctaSimboloId", id);
        add(item, "ctaSimboloCodigo", code);
        add(item, "ctaSimboloNombre", name);
        add(item, "ctaSimboloLatitudCharacter", latitude);
        add(item, "ctaSimboloLongitudCharacter", longitude);
    }

    private static Element add(Element parent, String name, String text) {
        Element element = parent.getOwnerDocument().createElementNS(SERVICE_NAMESPACE, name);
        if (text != null) {
            element.setTextContent(text);
        }
        parent.appendChild(element);
        return element;
    }

    /** The first element inside the request's Body. */
    private static Element requestMethod(HttpExchange exchange) throws IOException {
        Document request;
        try (InputStream body = exchange.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            request = factory.newDocumentBuilder().parse(body);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
        Element envelope = request.getDocumentElement();
        return children(child(envelope, "Body")).get(0);
    }

    private static Element child(Element parent, String localName) {
        for (Element element : children(parent)) {
            if (element.getLocalName().equals(localName)) {
                return element;
            }
        }
        return null;
    }

    private static String childText(Element parent, String localName) {
        Element element = child(parent, localName);
        return element == null ? "" : element.getTextContent().trim();
    }

    private static List<Element> children(Element parent) {
        List<Element> elements = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                elements.add((Element) node);
            }
        }
        return elements;
    }

    private static Document newDocument() throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        }
    }

    /** Wraps the response element in Envelope/Body and sends it as text/xml. */
    private static void sendEnvelope(HttpExchange exchange, Document document, Element response) throws IOException {
        Element envelope = document.createElementNS(ENVELOPE_NAMESPACE, "SOAP-ENV:Envelope");
        Element body = document.createElementNS(ENVELOPE_NAMESPACE, "SOAP-ENV:Body");
        document.appendChild(envelope);
        envelope.appendChild(body);
        body.appendChild(response);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
        } catch (TransformerException e) {
            throw new IOException(e);
        }
        ServerStandIn.send(exchange, 200, "text/xml; charset=utf-8", xml.toByteArray());
    }
}
