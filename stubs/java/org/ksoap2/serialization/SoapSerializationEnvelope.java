// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (not served by
// any registry here): writes a SoapObject tree as a SOAP 1.1 request and reads the response body
// back into SoapObjects and Strings.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * When set, the method element declares its namespace as the default one, so the property
     * elements below it are qualified with it too; otherwise only the method element is qualified.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    @Override
    public void write(OutputStream out) throws IOException, XmlPullParserException {
        SoapObject method = (SoapObject) bodyOut;
        XmlSerializer xml = XmlPullParserFactory.newInstance().newSerializer();
        xml.setOutput(out, "UTF-8");
        xml.startDocument("UTF-8", null);
        xml.setPrefix("soap", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Body");
        xml.setPrefix(dotNet ? "" : "n0", method.getNamespace());
        xml.startTag(method.getNamespace(), method.getName());
        writeProperties(xml, method, dotNet ? method.getNamespace() : "");
        xml.endTag(method.getNamespace(), method.getName());
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
    }

    /** One element per property, named after it: a SoapObject's properties nested, anything else as text. */
    private void writeProperties(XmlSerializer xml, SoapObject object, String namespace) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            xml.startTag(namespace, name);
            if (value instanceof SoapObject) {
                writeProperties(xml, (SoapObject) value, namespace);
            } else {
                xml.text(value.toString());
            }
            xml.endTag(namespace, name);
        }
    }

    /**
     * Sets bodyIn to the first element inside soap:Body: a SoapFault for a Fault, otherwise a
     * SoapObject whose child elements are its properties.
     */
    @Override
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        boolean inBody = false;
        bodyIn = null;
        while (bodyIn == null) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No SOAP Body element in the response", parser, null);
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (!inBody) {
                inBody = ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName());
            } else if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
                bodyIn = readFault(parser);
            } else {
                String namespace = parser.getNamespace();
                String name = parser.getName();
                Object body = readElement(parser);
                bodyIn = body instanceof SoapObject ? body : new SoapObject(namespace, name);
            }
        }
    }

    /**
     * Reads the element the parser is on up to its end tag: an element with child elements becomes
     * a SoapObject, a leaf element the String of its text ("" when empty or nil).
     */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.addProperty(name, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return object.getPropertyCount() == 0 ? text.toString() : object;
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        Object content = readElement(parser);
        SoapFault fault = new SoapFault();
        if (content instanceof SoapObject) {
            SoapObject fields = (SoapObject) content;
            for (int i = 0; i < fields.getPropertyCount(); i++) {
                if ("faultcode".equals(fields.getPropertyName(i))) {
                    fault.faultcode = fields.getPropertyAsString(i);
                } else if ("faultstring".equals(fields.getPropertyName(i))) {
                    fault.faultstring = fields.getPropertyAsString(i);
                }
            }
        }
        return fault;
    }
}
