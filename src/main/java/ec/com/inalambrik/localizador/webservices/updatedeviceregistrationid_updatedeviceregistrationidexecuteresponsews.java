/*
 * Reply of the registration-id update: a single retval string, read from the first property of the
 * response body and also serializable as an "UpdateDeviceRegistrationId.ExecuteResponse" SOAP
 * object.
 */
package ec.com.inalambrik.localizador.webservices;

import org.ksoap2.serialization.SoapObject;

public class updatedeviceregistrationid_updatedeviceregistrationidexecuteresponsews {

//------------------------------------------------------------------------------------------------------
// Class Variables
//------------------------------------------------------------------------------------------------------

	public String retval;

//------------------------------------------------------------------------------------------------------
// Class Constructor
//------------------------------------------------------------------------------------------------------

	public updatedeviceregistrationid_updatedeviceregistrationidexecuteresponsews() {

		// Empty default keeps getSoapObjectForRequest from copying a null string before a reply
		// has been parsed.
		this.retval = new String("");

	}

	public SoapObject getSoapObjectForRequest() {

		SoapObject Request = new SoapObject("iTrackNow", "UpdateDeviceRegistrationId.ExecuteResponse");

		Request.addProperty("retval", new String(this.retval).toString());

		return Request;

	}

	public void setFromResponseSoapObject(SoapObject Source){

		this.retval = Source.getProperty(0).toString();
 		// Text containing "ANYTYPE" in any case, such as "anyType{}", becomes an empty string, so
 		// a missing return value reads as "".
 		this.retval = (this.retval.toUpperCase().contains("ANYTYPE"))?"":this.retval;

	}

}
