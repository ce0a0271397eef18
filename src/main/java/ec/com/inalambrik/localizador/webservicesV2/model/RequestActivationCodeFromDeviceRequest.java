package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Modelo que representa a la solicitud de enviar el Código de Activación
 * del dispositivo a la Cuenta
 *
 */
public class RequestActivationCodeFromDeviceRequest {
	/**
	 * Número de teléfono del dispositivo
	 */
	@Expose
    @SerializedName("device_phone_number") 
	private String devicePhoneNumber = "";

	/**
	 * Código de área del número de teléfono del dispositivo
	 */
	@Expose
    @SerializedName("device_phone_area_code")
	private String devicePhoneAreaCode = "";
	
	/**
	 * The getters return the value as last set; they are "" until a setter runs, and a null set
	 * stays null here.
	 */
	public String getDevicePhoneNumber(){
		return this.devicePhoneNumber;
	}
	
	public String getDevicePhoneAreaCode(){
		return this.devicePhoneAreaCode;
	}

    /**
     * The number is kept as a String, so leading zeros and formatting survive unchanged; no
     * validation is done here.
     */
    public void setDevicePhoneNumber(String aDevicePhoneNumber){
        this.devicePhoneNumber = aDevicePhoneNumber;
    }

    public void setDevicePhoneAreaCode(String aDevicePhoneAreaCode){
        this.devicePhoneAreaCode = aDevicePhoneAreaCode;
    }
}
