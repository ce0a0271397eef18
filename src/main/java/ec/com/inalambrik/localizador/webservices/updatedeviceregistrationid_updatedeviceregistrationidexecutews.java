/*
 * Request for the registration-id update: a device id and a registration id, both strings.
 * getSoapObjectForRequest writes them by name into an "UpdateDeviceRegistrationId.Execute" object
 * in the iTrackNow namespace, and setFromResponseSoapObject reads them back by position.
 */
package ec.com.inalambrik.localizador.webservices;

import org.ksoap2.serialization.SoapObject;

public class updatedeviceregistrationid_updatedeviceregistrationidexecutews {

//------------------------------------------------------------------------------------------------------
// Class Variables
//------------------------------------------------------------------------------------------------------

	public String gpsid;
 	public String gpsregistrationid;

//------------------------------------------------------------------------------------------------------
// Class Constructor
//------------------------------------------------------------------------------------------------------

	public updatedeviceregistrationid_updatedeviceregistrationidexecutews() {

		// Empty defaults let an unfilled request serialize with two empty values instead of
		// failing.
		this.gpsid = new String("");
 		this.gpsregistrationid = new String("");

	}

	public SoapObject getSoapObjectForRequest() {

		SoapObject Request = new SoapObject("iTrackNow", "UpdateDeviceRegistrationId.Execute");

		// Both fields must be non-null when this runs, since new String(null) throws
		// NullPointerException.
		Request.addProperty("Gpsid", new String(this.gpsid).toString());

		Request.addProperty("Gpsregistrationid", new String(this.gpsregistrationid).toString());

		return Request;	
	
	}

	public void setFromResponseSoapObject(SoapObject Source){

		// Position 0 maps to gpsid and position 1 to gpsregistrationid; each value containing
		// "ANYTYPE" in any case is stored as an empty string.
		this.gpsid = Source.getProperty(0).toString();
 		this.gpsid = (this.gpsid.toUpperCase().contains("ANYTYPE"))?"":this.gpsid;
 		this.gpsregistrationid = Source.getProperty(1).toString();
 		this.gpsregistrationid = (this.gpsregistrationid.toUpperCase().contains("ANYTYPE"))?"":this.gpsregistrationid;

	}

}
