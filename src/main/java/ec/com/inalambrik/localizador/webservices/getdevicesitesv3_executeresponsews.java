/*
 * Holds the reply of the device-sites call, a single nested site list that can be filled from the
 * response body or written back out as a SOAP object. The port creates one after each call and
 * passes the envelope body to setFromResponseSoapObject, which reads only the body's first
 * property.
 */
package ec.com.inalambrik.localizador.webservices;

import org.ksoap2.serialization.SoapObject;

public class getdevicesitesv3_executeresponsews {

//------------------------------------------------------------------------------------------------------
// Class Variables
//------------------------------------------------------------------------------------------------------

	public getdevicesitesv3_sitiosasignadossdtws sitiosasignadossdt;

//------------------------------------------------------------------------------------------------------
// Class Constructor
//------------------------------------------------------------------------------------------------------

	public getdevicesitesv3_executeresponsews() {

		// Created up front so both methods can use the list without a null check; a reply whose
		// first property is not an object leaves it empty.
		sitiosasignadossdt = new getdevicesitesv3_sitiosasignadossdtws();

	}

	public SoapObject getSoapObjectForRequest() {

		SoapObject Request = new SoapObject("iTrackNow", "GetDeviceSitesV3.ExecuteResponse");

		Request.addProperty("Sitiosasignadossdt", this.sitiosasignadossdt.getSoapObjectForRequest());

		return Request;	
	
	}

	public void setFromResponseSoapObject(SoapObject Source) {

		// Only an object-valued first property is parsed; a plain text value skips parsing and the
		// list keeps what it had.
		if (Source.getProperty(0) instanceof SoapObject) {

			this.sitiosasignadossdt.setFromResponseSoapObject((SoapObject)Source.getProperty(0));

		}

	}
	
}
