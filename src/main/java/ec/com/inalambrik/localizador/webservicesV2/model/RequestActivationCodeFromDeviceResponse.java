package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Respuesta del WebServices del evento Request Activation Code From Device SD 
 * 
 */
public class RequestActivationCodeFromDeviceResponse{
	/**
	 * Mensaje de error
	 */
	@Expose
    @SerializedName("error_message") 
	private String errorMessage;
	/**
	 * Email de la cuenta oculto como cadena
	 */
	@Expose
    @SerializedName("masked_email")
	private String maskedEmail;
	
	/**
	 * Null when the JSON has no "error_message", since the field has no default value.
	 */
	public String getErrorMessage(){
		return errorMessage;
	}
	
	/**
	 * Null when the JSON has no "masked_email"; the address comes already masked and is not
	 * unmasked here.
	 */
	public String getMaskedEmail(){
		return this.maskedEmail;
	}
	
	public void setErrorMessage(String anErrorMessage){
		this.errorMessage = anErrorMessage;
	}
	
	public void setMaskedEmail(String aMaskedEmail){
		this.maskedEmail = aMaskedEmail;
	}
}
