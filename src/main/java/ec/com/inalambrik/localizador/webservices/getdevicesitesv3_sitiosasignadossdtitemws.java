/*
 * One assigned site: a flag, an id, a code, a name and latitude and longitude kept as text. It is
 * written to a "SitiosAsignadosSdt.Item" SOAP element by property name and read back from a
 * response element by fixed property position.
 */
package ec.com.inalambrik.localizador.webservices;

import VeldeTia.Android.NumericFunctions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.ksoap2.serialization.SoapObject;

public class getdevicesitesv3_sitiosasignadossdtitemws {


//------------------------------------------------------------------------------------------------------
// Class Variables
//------------------------------------------------------------------------------------------------------

	public int eliminar;
 	public int ctaSimboloId;
 	public String ctaSimboloCodigo;
 	public String ctaSimboloNombre;
 	public String ctaSimboloLatitudCharacter;
 	public String ctaSimboloLongitudCharacter;

//------------------------------------------------------------------------------------------------------
// Class Constructor
//------------------------------------------------------------------------------------------------------

	public getdevicesitesv3_sitiosasignadossdtitemws() {

		this.eliminar = 0;
 		this.ctaSimboloId = 0;
 		this.ctaSimboloCodigo = "";
 		this.ctaSimboloNombre = "";
 		this.ctaSimboloLatitudCharacter = "";
 		this.ctaSimboloLongitudCharacter = "";

	}

	public SoapObject getSoapObjectForRequest() {

		DecimalFormatSymbols dfSymbols = new DecimalFormatSymbols();

		dfSymbols.setDecimalSeparator('.');

		DecimalFormat df = new DecimalFormat("#######.########", dfSymbols);

		SoapObject Request = new SoapObject("iTrackNow", "SitiosAsignadosSdt.Item");

		// Integer fields are sent as decimal text, so eliminar 1 becomes "1" and the default 0
		// becomes "0".
		Request.addProperty("eliminar", new Integer(this.eliminar).toString());

		Request.addProperty("ctaSimboloId", new Integer(this.ctaSimboloId).toString());

		// The four string fields must be non-null at this point, since new String(null) throws
		// NullPointerException; the constructor's empty defaults satisfy this.
		Request.addProperty("ctaSimboloCodigo", new String(this.ctaSimboloCodigo).toString());

		Request.addProperty("ctaSimboloNombre", new String(this.ctaSimboloNombre).toString());

		Request.addProperty("ctaSimboloLatitudCharacter", new String(this.ctaSimboloLatitudCharacter).toString());

		Request.addProperty("ctaSimboloLongitudCharacter", new String(this.ctaSimboloLongitudCharacter).toString());

		return Request;

	}

	public void setFromResponseSoapObject(SoapObject Source){

		// Fields are read by position 0 to 5, so the response must list them in exactly this
		// order; positions 0 and 1 go through NumericFunctions.toInteger as text.
		this.eliminar = NumericFunctions.toInteger(Source.getProperty(0).toString());
 		this.ctaSimboloId = NumericFunctions.toInteger(Source.getProperty(1).toString());
 		this.ctaSimboloCodigo = Source.getProperty(2).toString();
 		// Any text containing "ANYTYPE" in any letter case, such as "anyType{}", is stored as an
 		// empty string; a real value that happens to contain that word is cleared the same way.
 		this.ctaSimboloCodigo = (this.ctaSimboloCodigo.toUpperCase().contains("ANYTYPE"))?"":this.ctaSimboloCodigo;
 		this.ctaSimboloNombre = Source.getPropertyAsString(3);
 		this.ctaSimboloNombre = (this.ctaSimboloNombre.toUpperCase().contains("ANYTYPE"))?"":this.ctaSimboloNombre;
 		this.ctaSimboloLatitudCharacter = Source.getPropertyAsString(4);
 		this.ctaSimboloLatitudCharacter = (this.ctaSimboloLatitudCharacter.toUpperCase().contains("ANYTYPE"))?"":this.ctaSimboloLatitudCharacter;
 		this.ctaSimboloLongitudCharacter = Source.getPropertyAsString(5);
 		this.ctaSimboloLongitudCharacter = (this.ctaSimboloLongitudCharacter.toUpperCase().contains("ANYTYPE"))?"":this.ctaSimboloLongitudCharacter;

	}

}
