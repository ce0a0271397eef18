/*
 * Request body for the device-sites call: a device id string plus a collection of site ids, built
 * into one "GetDeviceSitesV3.Execute" SOAP object in the iTrackNow namespace that the port sets as
 * the envelope's output.
 */
package ec.com.inalambrik.localizador.webservices;

import org.ksoap2.serialization.SoapObject;

public class getdevicesitesv3_executews {

//------------------------------------------------------------------------------------------------------
// Class Variables
//------------------------------------------------------------------------------------------------------


 	public String gpsid;
 	public getdevicesitesv3_siteidcollectionws siteIdCollection;

//------------------------------------------------------------------------------------------------------
// Class Constructor
//------------------------------------------------------------------------------------------------------

	public getdevicesitesv3_executews() {

 		// Defaults mean an untouched request still serializes, sending an empty Gpsid and a
 		// collection with no items.
 		gpsid = new String("");
 		siteIdCollection = new getdevicesitesv3_siteidcollectionws();

	}

	public SoapObject getSoapObjectForRequest() {

		SoapObject Request = new SoapObject("iTrackNow", "GetDeviceSitesV3.Execute");

		// gpsid must not be null here, because the String copy constructor throws
		// NullPointerException on null.
		Request.addProperty("Gpsid", new String(this.gpsid).toString());

		Request.addProperty("Siteidcollection", this.siteIdCollection.getSoapObjectForRequest());

		return Request;

	}

}
