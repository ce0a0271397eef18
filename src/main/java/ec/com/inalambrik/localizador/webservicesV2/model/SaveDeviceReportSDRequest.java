package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field starts as "", so a field that is never set is sent as an empty string rather than
 * left out; setting one to null may drop the key, depending on the Gson settings used.
 */
public class SaveDeviceReportSDRequest {
	/**
	 * Sistema Operativo del dispositivo
	 * 0 - Android
	 */
	@Expose
    @SerializedName("OS") 
	private String oS = "";

	/**
	 * Identificador único del dispositivo en base a la IMEI. Si es 12 dígitos, agregar al inicio un cero (0) para convertirlo en 13.
	 */
	@Expose
    @SerializedName("DeviceId")
	private String deviceId = "";
	
	/**
	 * Año actual con 4 dígitos en el formato UTC
	 * Ejemplo: 2018
	 */
	@Expose
    @SerializedName("Year")
	private String year = "";
	
	/**
	 * Mes actual con 2 dígitos en el formato UTC
	 * Ejemplo: 01, 12 
	 */
	@Expose
    @SerializedName("Month")
	private String month = "";
	
	/**
	 * Día actual con 2 dígitos en el formato UTC
	 * Ejemplo: 01, 31 
	 */
	@Expose
    @SerializedName("Day")
	private String day = "";
	
	/**
	 * Hora actual con 2 dígitos en el formato UTC
	 * Ejemplo: 00, 23 
	 */
	@Expose
    @SerializedName("Hour")
	private String hour = "";
	
	/**
	 * Minuto actual con 2 dígitos en el formato UTC
	 * Ejemplo: 00, 59 
	 */
	@Expose
    @SerializedName("Minute")
	private String minute = "";
	
	/**
	 * Segundo actual con 2 dígitos en el formato UTC
	 * Ejemplo: 00, 59 
	 */
	@Expose
    @SerializedName("Second")
	private String second = "";
	
	/**
	 * Latitud de la localización actual
	 * Ejemplo: -0.205630 
	 */
	@Expose
    @SerializedName("Latitude")
	private String latitude = "";
	
	/**
	 * Longitud de la localización actual
	 * Ejemplo: 79.893131 
	 */
	@Expose
    @SerializedName("Longitude")
	private String longitude = "";
	
	/**
	 * Altitud (en metros) de la localización actual 
	 */
	@Expose
    @SerializedName("Altitude")
	private String altitude = "";
	
	/**
	 * Velocidad del móvil (en centímetros por segundo)
	 */
	@Expose
    @SerializedName("Speed")
	private String speed = "";
	
	/**
	 * Orientación del móvil 
	 */
	@Expose
    @SerializedName("Orientation")
	private String orientation = "";
	
	/**
	 * Número de satélites usados en la localización de los datos
	 */
	@Expose
    @SerializedName("Satellites")
	private String satellites = "";
	
	/**
	 * Estima la precisión horizontal de los datos
	 */
	@Expose
    @SerializedName("Accuracy")
	private String accuracy = "";
	
	/**
	 * Estado del dispositivo
	 * 0 - Móvil en movimiento 
	 * 1 - Móvil detenido 
	 * 2 - Último reporte de la noche
	 * 3 - Último reporte al reiniciar
	 * 4 - Último reporte al apagar
	 * 5 - Último reporte al desactivarse
	 */
	@Expose
    @SerializedName("Status")
	private String status = "";
	
	/**
	 * Tipo de Red
	 * 0 - Sin Red 
	 * 1 - Red Wi-fi
	 * 2 - Red 3G
	 */
	@Expose
    @SerializedName("NetworkType")
	private String networkType = "";
	
	/**
	 * Mobile Country Code
	 */
	@Expose
    @SerializedName("MCC")
	private String mCC = "";
	
	/**
	 * Mobile Network Code
	 */
	@Expose
    @SerializedName("MNC")
	private String mNC = "";
	
	/**
	 * Locations Area Code
	 */
	@Expose
    @SerializedName("LAC")
	private String lAC = "";
	
	/**
	 * Cell ID
	 */
	@Expose
    @SerializedName("CID")
	private String cID = "";
	
	/**
	 * Nivel de batería actual
	 */
	@Expose
    @SerializedName("BatteryLevel")
	private String batteryLevel = "";
	
	/**
	 * Código que identifica el evento que originó el reporte del dispositivo
	 * 0 - Ninguno
	 * 1 - Avión Activado
	 * 2 - Avión Desactivado
	 * 3 - Móvil Apagado
	 * 4 - Carga Conectada
	 * 5 - Carga Desconectada
	 */
	@Expose
    @SerializedName("EventCode")
	private String eventCode = "";
	
	/**
	 * Código que identifica el tipo de actividad física que el móvil está realizando
	 * 0 - Desconocido
	 * 1 - En Vehículo
	 * 2 - Andando
	 * 3 - Corriendo
	 * 4 - Inactivo	
	 */
	@Expose
    @SerializedName("ActivityRecognitionCode")
	private String activityRecognitionCode = "";
	
	/**
	 * Identificador único del dispositivo generado por Firebase
	 */
	@Expose
    @SerializedName("FirebaseUniqueId")
	private String firebaseUniqueId = "";

	/**
	 * These getters have no "get" prefix, unlike getSecond further down, so bean-style tools will
	 * not find them; Gson reads the fields directly and ignores the accessor names.
	 */
	public String oS() {
		return oS;
	}
	
	/**
	 * The 13-character rule in the field comment is not applied here; the caller must pad a
	 * 12-digit IMEI with a leading zero before calling setDeviceId.
	 */
	public String deviceId() {
		return deviceId;
	}
	
	/**
	 * Year, month, day, hour, minute and second are Strings, so zero-padding is up to the caller;
	 * for example, January must be set as "01", not "1".
	 */
	public String year() {
		return year;
	}
	
	public String day() {
		return day;
	}
	
	public String month() {
		return month;
	}
	
	public String hour() {
		return hour;
	}
	
	public String minute() {
		return minute;
	}
	
	public String latitude() {
		return latitude;
	}
	
	public String longitude() {
		return longitude;
	}
	
	public String altitude() {
		return altitude;
	}
	
	/**
	 * Speed is in centimetres per second, so 10 m/s is sent as "1000".
	 */
	public String speed() {
		return speed;
	}
	
	public String orientation() {
		return orientation;
	}
	
	public String satellites() {
		return satellites;
	}
	
	public String accuracy() {
		return accuracy;
	}
	
	/**
	 * Status, network type, event code and activity code are the digit codes listed on their
	 * fields, stored as text; a value outside those lists is not rejected.
	 */
	public String status() {
		return status;
	}
	
	public String MCC() {
		return mCC;
	}
	
	public String MNC() {
		return mNC;
	}
	
	public String LAC() {
		return lAC;
	}
	
	public String CID() {
		return cID;
	}

	public String networkType() {
		return networkType;
	}

	public String batteryLevel() {
		return batteryLevel;
	}
	
	public String eventCode() {
		return eventCode;
	}
	
	public String activityRecognitionCode() {
		return activityRecognitionCode;
	}

	public String firebaseUniqueId() {
		return firebaseUniqueId;
	}
	
	/**
	 * Setters store the argument as given, with no trimming, range check or null check.
	 */
	public void setOS(String aOS) {
		this.oS = aOS;
	}
	
	public void setDeviceId(String aDeviceId) {
		this.deviceId = aDeviceId;
	}
	
	public void setYear(String theYear) {
		this.year = theYear;
	}
	
	public void setMonth(String theMonth) {
		this.month = theMonth;
	}
	
	public void setDay(String theDay) {
		this.day = theDay;
	}

	public void setHour(String theHour) {
		this.hour = theHour;
	}
	
	public void setMinute(String theMinute) {
		this.minute = theMinute;
	}
	
	/**
	 * This is the only getter in the class with a "get" prefix.
	 */
	public String getSecond() {
		return second;
	}

	public void setSecond(String theSecond) {
		this.second = theSecond;
	}

	public void setLatitude(String theLatitude){
		this.latitude = theLatitude;
	}
	
	public void setLongitude(String theLongitude){
		this.longitude = theLongitude;
	}
	
	public void setAltitude(String theAltitude) {
		this.altitude = theAltitude;
	}
	
	public void setSpeed(String theSpeed) {
		this.speed = theSpeed;
	}
	
	public void setOrientation(String theOrientation){
		this.orientation = theOrientation;
	}
	
	public void setSatellites(String theSatellites) {
		this.satellites = theSatellites;
	}
	
	public void setAccuracy(String theAccuracy) {
		this.accuracy = theAccuracy;
	}
	
	public void setStatus(String theStatus) {
		this.status = theStatus;
	}
	
	public void setNetworkType(String aNetworkType){
		this.networkType = aNetworkType;
	}
	
	public void setMCC(String aMCC) {
		this.mCC = aMCC;
	}
	
	public void setMNC(String aMNC) {
		this.mNC = aMNC;
	}
	
	public void setLAC(String aLAC) {
		this.lAC = aLAC;
	}
	
	public void setCID(String aCID) {
		this.cID = aCID;
	}

	public void setBatteryLevel(String theBatteryLevel) {
		this.batteryLevel = theBatteryLevel;
	}
	
	public void setEventCode(String anEventCode) {
		this.eventCode = anEventCode;
	}
	
	public void setActivityRecognitionCode(String anActivityRecognitionCode) {
		this.activityRecognitionCode = anActivityRecognitionCode;
	}

	public void setFirebaseUniqueId(String aFirebaseUniqueId) {
		this.firebaseUniqueId = aFirebaseUniqueId;
	}
}
