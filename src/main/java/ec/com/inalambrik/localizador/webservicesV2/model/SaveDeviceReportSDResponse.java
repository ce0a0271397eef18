package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Respuesta del WebServices del evento Save Device Report 
 * 
 */
public class SaveDeviceReportSDResponse{
	/**
	 * Intervalo de reporte (en segundos) del dispositivo móvil
	 */
	@Expose
    @SerializedName("ReportInterval")
	private String reportInterval;
	
	/**
	 * Mensaje de error
	 */
	@Expose
    @SerializedName("ErrorMessage")
	private String errorMessage;
	
	/**
	 * Indica si el dispositivo ha sido desactivado en el servidor
	 * false - dispositivo activo
	 * true - dispositivo desactivado
	 */
	@Expose
    @SerializedName("DeviceHasBeenDeactivated")
	private String deviceHasBeenDeactivated;
	
	/**
	 * Indica si la cuenta del usuario ha sido desactivado en el servidor
	 * 0 - dispositivo activo
	 * 1 - dispositivo desactivado
	 */
	@Expose
    @SerializedName("UserWasDeactivatedInServer")
	private Short userWasDeactivatedInServer;
	
	/**
	 * The interval arrives as text (seconds); callers must parse it and handle null or non-numeric
	 * values.
	 */
	public String reportInterval(){
		return this.reportInterval;
	}
	
	public String errorMessage(){
		return this.errorMessage;
	}
	
	/**
	 * This is the text "true" or "false", not a boolean, so compare it as a string; it is null
	 * when absent.
	 */
	public String deviceHasBeenDeactivated(){
		return this.deviceHasBeenDeactivated;
	}
	
	/**
	 * Boxed Short, so it is null when the key is missing; unboxing it directly would throw.
	 */
	public Short userWasDeactivatedInServer(){
		return this.userWasDeactivatedInServer;
	}
	
}
