/*
 * Ordered list of site items for the device-sites reply. On write each item becomes a
 * "SitiosAsignadosSdt.Item" child in list order, and on read each child of the response element
 * becomes a new item appended to the list.
 */
package ec.com.inalambrik.localizador.webservices;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class getdevicesitesv3_sitiosasignadossdtws {

	public Vector<getdevicesitesv3_sitiosasignadossdtitemws> item;

	public getdevicesitesv3_sitiosasignadossdtws() {

		this.item = new Vector<>();

	}

	public SoapObject getSoapObjectForRequest() {

		SoapObject Request = new SoapObject("iTrackNow", "SitiosAsignadosSdt");

		for ( int i=0; i < this.item.size(); i++ )
			Request.addProperty("SitiosAsignadosSdt.Item", this.item.elementAt(i).getSoapObjectForRequest());

		return Request;

	}

	public getdevicesitesv3_sitiosasignadossdtitemws getsitiosasignadossdtitem(int position) {

		// elementAt throws ArrayIndexOutOfBoundsException for any position outside 0 to size minus
		// 1.
		return this.item.elementAt(position);

	}

	public void setFromResponseSoapObject(SoapObject Source) {

		// Parsed items are appended, not swapped in, so filling the same object twice doubles the
		// list; every child must be a SoapObject or the cast throws.
		for ( int i = 0; i < Source.getPropertyCount(); i++ ) {

			getdevicesitesv3_sitiosasignadossdtitemws aux = new getdevicesitesv3_sitiosasignadossdtitemws();

			aux.setFromResponseSoapObject((SoapObject)Source.getProperty(i));

			this.item.addElement(aux);

		}

	}

}
