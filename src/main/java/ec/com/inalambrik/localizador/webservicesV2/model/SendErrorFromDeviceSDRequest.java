package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Clase encargada de recibir los datos del evento SendErrorFromDeviceSD del Web Services
 * 
 */
public class SendErrorFromDeviceSDRequest {
    /**
     * GpsId que se está enviando el error.
     */
    @Expose
    @SerializedName("GpsId") 
    private String GpsId;
    
    /**
     * Fecha y hora en que se genera el error.
     */
    @Expose
    @SerializedName("DateTimeCharacter") 
    private String DateTimeCharacter;
    
    /**
	 *Mensaje con la descripción del error.
	 */
    @Expose
    @SerializedName("DeviceErrorMessage") 
    private String DeviceErrorMessage;
   
	public String getGpsId(){
		return this.GpsId;
	}
	
	public String getDateTimeCharacter(){
		return this.DateTimeCharacter;
	}
	
	public String getDeviceErrorMessage(){
		return this.DeviceErrorMessage;
	}
	
	public void setGpsId(String gpsId){
		GpsId = gpsId;
	}
	
	/**
	 * The format of the date-time text is not checked here; it is sent as given.
	 */
	public void setDateTimeCharacter(String dateTimeCharacter){
		 DateTimeCharacter = dateTimeCharacter;
	}
	
	public void setDeviceErrorMessage(String deviceErrorMessage){
		DeviceErrorMessage = deviceErrorMessage;
	}
}
