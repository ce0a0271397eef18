package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Modelo que representa a la solicitud de la configuración del dispositivo
 * en la plataforma
 */
public class SetDeviceConfigurationSDRequest {
    /**
     *IMEI del Dispositivo
     */
    @Expose
    @SerializedName("device_imei") 
	private String deviceIMEI = "";

    /**
    * Marca del dispositivo
    */
    @Expose
    @SerializedName("device_brand") 
	private String deviceBrand = "";

    /**
    * Modelo del dispositivo
    */
    @Expose
    @SerializedName("device_model") 
	private String deviceModel = "";

    /**
    * Sistema Operativo del dispositivo
    */
    @Expose
    @SerializedName("device_os") 
	private String deviceOS = "";

    /**
    * Versión del Sistema Operativo del dispositivo
    */
    @Expose
    @SerializedName("device_os_version") 
	private String deviceOSVersion = "";

    /**
    * Versión de la Aplicación del dispositivo
    */
    @Expose
    @SerializedName("app_version") 
	private double appVersion = 0;

    /**
    * Email del dispositivo
    */
    @Expose
    @SerializedName("device_email") 
	private String deviceEmail = "";

    /**
    * Número de teléfono del dispositivo
    */
    @Expose
    @SerializedName("device_phone_number") 
	private String devicePhoneNumber = "";

    /**
    * Datos de Diagnóstico del dispositivo
    */
    @Expose
    @SerializedName("device_diagnostics") 
	private String deviceDiagnostics = "";

    /**
	 * Id de Firebase del dispositivo
	 */
    @Expose
    @SerializedName("device_fcm_registration_id") 
	private String deviceFCMRegistrationId = "";

    /**
     * Código de la cuenta a la que se va a vincular al dispositivo
     */
    @Expose
    @SerializedName("device_activation_code") 
    private String deviceActivationCode = "";
    
	/**
	 * None of the fields have getters; the values are read only when Gson serializes the object.
	 */
	public void setDeviceIMEI(String deviceIMEI) {
		this.deviceIMEI = deviceIMEI;
    }
    
    public void setDeviceBrand(String deviceBrand) {
		this.deviceBrand = deviceBrand;
    }
    
    public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
    }
    
    public void setDeviceOS(String deviceOS) {
		this.deviceOS = deviceOS;
    }
    
    /**
     * This sets deviceOSVersion even though the method name uses "Os"; the JSON key is
     * "device_os_version".
     */
    public void setDeviceOsVersion(String deviceOSVersion) {
		this.deviceOSVersion = deviceOSVersion;
    }
    
    /**
     * The boxed Double is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setAppVersion(Double version){
		this.appVersion = version;
	}
	
	/**
	 * This sets deviceEmail; the JSON key is "device_email".
	 */
	public void setEmail(String deviceEmail){
		this.deviceEmail = deviceEmail;
	}
	
	public void setDevicePhoneNumber(String devicePhoneNumber){
		this.devicePhoneNumber = devicePhoneNumber;
	}
	
	public void setDeviceDiagnostics(String deviceDiagnostics){
		this.deviceDiagnostics = deviceDiagnostics;
    }
    
    /**
     * The JSON key is "device_fcm_registration_id".
     */
    public void setDeviceFCMRegistrationId(String deviceFCMRegistrationId){
		this.deviceFCMRegistrationId = deviceFCMRegistrationId;
    }

    public void setDeviceActivationCode(String deviceActivationCode){
		this.deviceActivationCode = deviceActivationCode;
	}

}
