package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Respuesta del WebServices del evento SendErrorFromDeviceSD 
 * 
 */
public class SendErrorFromDeviceSDResponse {
	/**
	 * Fecha y hora en que se generó el error.
     */
	@Expose
    @SerializedName("DateTimeCharacter") 
	private String DateTimeCharacter;
	
	/**
	 * Mensaje con la descripción del error enviado por el dispositivo.
     */
	@Expose
    @SerializedName("DeviceErrorMessage") 
	private String DeviceErrorMessage;
	
	/**
	 * Mensaje de Error.
     */
	@Expose
    @SerializedName("ErrorMessage") 
	private String ErrorMessage;
	
	/**
	 * Only ErrorMessage has accessors; the DateTimeCharacter and DeviceErrorMessage fields are
	 * only reachable through Gson.
	 */
	public String getErrorMessage(){
		return this.ErrorMessage;
	}
	
	public void setErrorMessage(String errorMessage){
		ErrorMessage = errorMessage;
	}
}
