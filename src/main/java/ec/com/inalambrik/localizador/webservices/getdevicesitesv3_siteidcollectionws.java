/*
 * List of site id strings that becomes an "ArrayOfchar" SOAP element, with each entry added as its
 * own "item" child in list order.
 */
package ec.com.inalambrik.localizador.webservices;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class getdevicesitesv3_siteidcollectionws {

//------------------------------------------------------------------------------------------------------
// Class Variables
//------------------------------------------------------------------------------------------------------

	public List<String> itemList;

//------------------------------------------------------------------------------------------------------
// Class Constructor
//------------------------------------------------------------------------------------------------------

	public getdevicesitesv3_siteidcollectionws() {

		this.itemList = new ArrayList<String>();

	}

	public SoapObject getSoapObjectForRequest() {

		SoapObject Request = new SoapObject("iTrackNow", "ArrayOfchar");

		// Each id becomes a separate "item" property, so ["A","B"] gives two children and
		// duplicates are sent as many times as they appear; an empty list gives an element with no
		// children.
		for ( String sitesId : this.itemList ) {

			Request.addProperty("item", sitesId);

		}

		return Request;

	}

}
