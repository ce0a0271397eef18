package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ec.com.inalambrik.localizador.domain.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Modelo que representa a la respuesta de la configuración del dispositivo
 * en la plataforma
 */
public class SetDeviceConfigurationSDResponse{
	/**
	 * Clave de la cuenta
	 */
	@Expose
    @SerializedName("cta_password") 
	private String ctaPassword = "";
	
	/**
	 * Intervalo de reporte del localizador
	 */
	@Expose
    @SerializedName("report_interval")
	private int reportInterval = 0;
	
	/**
	 *Rutinas cada cierta cantidad de tiempo
	 */
	@Expose
    @SerializedName("report_schedule")
	private String reportScheduleString = "";
	
	/**
	 * Año actual en el formato UTC
	 */
	@Expose
    @SerializedName("year")
	private int year = 0;
	
	/**
	 * Mes actual en el formato UTC
	 */
	@Expose
    @SerializedName("month")
	private int month = 0;
	
	/**
	 * Día actual en el formato UTC
	 */
	@Expose
    @SerializedName("day")
	private int day = 0;
	
	/**
	 * Hora actual en el formato UTC
	 */
	@Expose
    @SerializedName("hour")
	private int hour = 0;
	
	/**
	 * Minuto actual en el formato UTC
	 */
	@Expose
    @SerializedName("minute")
	private int minute = 0;
	
	/**
	 * Segundo actual en el formato UTC
	 */
	@Expose
    @SerializedName("second")
	private int second = 0;
	
	/**
	 * Número que redondea la velocidad máxima
	 */
	@Expose
    @SerializedName("max_speed")
	private int MaxSpeed = 0;
	
	/**
	 * Número que redondea el nivel de batería mínimo del dispositivo
	 */
	@Expose
    @SerializedName("min_battery_level")
	private int MinBatteryLevel = 0;
    
    /**
	 * Número que redondea el tiempo máximo de parado
	 */
	@Expose
    @SerializedName("max_time_stopped")
	private double MaxTimeStopped = 0;
    
    /**
	 * Número que redondea la distancia máxima viajada
	 */
	@Expose
    @SerializedName("max_distance_traveled")
	private double MaxDistanceTraveled = 0;
    
    /**
	 * Preferencias del Localizador
	 */
	@Expose
    @SerializedName("preferences")
	private String Preferences = "";

    /**
	 * Mensaje de error
	 */
	@Expose
    @SerializedName("errorMessage")
	private String errorMessage = "";

    /**
	 * Indica si el dispositivo es de la versión Lite
	 * 0 - NO es LITE
     * 1 - SI es LITE
	 */
	@Expose
    @SerializedName("is_lite_version")
    private int isLiteVersion = 0;

    private List<ReportScheduleItem> reportScheduleItemList = new ArrayList<ReportScheduleItem>();   
    
    /**
    * Ruta completa de la imagen del perfil del usuario
    */
    @Expose
    @SerializedName("url_account_image")
    private String urlAccountImage = "";

    /**
	 *Diferencia de la Zona Horaria con el UTC de la Cuenta.
	 */
    @Expose
    @SerializedName("timezone_hour_difference")
    private Double timezoneHourDifference = Constants.INVALID_TIMEZONE_HOUR_DIFFERENCE;

    /**
	 * Indica si la cuenta del usuario ha sido desactivado en el servidor
	 * 0 - dispositivo activo
	 * 1 - dispositivo desactivado
	 */
	@Expose
    @SerializedName("user_was_deactivated_in_server")
    private Short userWasDeactivatedInServer = 0;

    /**
     * Número de la última versión estable de la aplicación
     */
    @Expose
    @SerializedName("last_stable_app_version")
    private String lastStableAppVersion = "";

    public String getCtaPassword(){
		return this.ctaPassword;
	}
	
	public int getReportInterval(){
		return this.reportInterval;
	}
	
	public String getReportScheduleString(){
		return this.reportScheduleString;
    }
    
    /**
     * Parses the JSON text passed in, not the reportScheduleString field; callers usually pass
     * getReportScheduleString(). Errors are printed and swallowed, so malformed JSON returns an
     * empty list or the items read so far. A non-array top-level value fails the cast, and a null
     * or empty string fails to parse; both give an empty list.
     */
    public List<ReportScheduleItem> getReportScheduleList(String aJsonString){
        List<ReportScheduleItem> aReportScheduleList = new ArrayList<ReportScheduleItem>();
        
        try {
            Gson aGson = new Gson();
            JsonParser aJsonParser = new JsonParser();
            // The cast throws ClassCastException when the top level is an object or a primitive;
            // the catch below absorbs it.
            JsonArray aJsonArray = (JsonArray)aJsonParser.parse(aJsonString);
            
            for(JsonElement anObj : aJsonArray){
                // Each element is re-serialized and parsed again into ReportScheduleItem; keys
                // unknown to that class are ignored.
                ReportScheduleItem aReportScheduleItem = aGson.fromJson( anObj.toString() , ReportScheduleItem.class);  
                aReportScheduleList.add(aReportScheduleItem);                
            } 
        } catch(Exception anException){
            anException.printStackTrace();
        }

        return aReportScheduleList;
    }

    public List<ReportScheduleItem> getReportScheduleListFound(){
        return reportScheduleItemList;
    }

    public int getYear(){
		return this.year;
	}
	
	public int getMonth(){
		return this.month;
	}
	
	public int getDay(){
		return this.day;
	}
	
	public int getHour(){
		return this.hour;
	}
	
	public int getMinute(){
		return this.minute;
	}
	
	public int getSecond(){
		return this.second;
    }

    public int getMaxSpeed(){
		return this.MaxSpeed;
	}
	
	public int getMinBatteryLevel(){
		return this.MinBatteryLevel;
    }
    
    public double getMaxTimeStopped(){
		return this.MaxTimeStopped;
	}
    
    public double getMaxDistanceTraveled(){
		return this.MaxDistanceTraveled;
    }

    public String getPreferences(){
		return this.Preferences;
	}

    public String getErrorMessage(){
		return this.errorMessage;
	}

    public int getIsLiteVersion(){
		return this.isLiteVersion;
    }
    
    public String getUrlAccountImage(){
		return this.urlAccountImage;
	}

    /**
     * Holds Constants.INVALID_TIMEZONE_HOUR_DIFFERENCE until set or parsed; compare against that
     * constant before using it as an offset. A JSON null makes it null.
     */
    public Double getTimezoneHourDifference(){
		return this.timezoneHourDifference;
    }

    /**
     * Starts at 0 (active); a JSON null makes it null, so check for null before unboxing.
     */
    public Short getUserWasDeactivatedInServer(){
		return this.userWasDeactivatedInServer;
	}

    public String getLastStableAppVersion(){
		return this.lastStableAppVersion;
	}
	
	public void setCtaPassword(String aCtaPassword){
		this.ctaPassword = aCtaPassword;
	}
	
	public void setReportInterval(int aReportInterval){
		this.reportInterval = aReportInterval;
	}

    /**
     * Stores the caller's list reference without copying, so later changes to that list are
     * visible here.
     */
    public void setReportSchedule(List<ReportScheduleItem> aReportScheduleList){
        this.reportScheduleItemList = aReportScheduleList;
    }
    
    public void setReportScheduleString(String aReportScheduleString){
        this.reportScheduleString = aReportScheduleString;
    }

    /**
     * The lowercase "y" in setyear differs from the other setters; callers must use this exact
     * name.
     */
    public void setyear(int aYear){
        this.year = aYear;
    }
	
	public void setMonth(int aMonth){
        this.month = aMonth;
    }
	
	public void setDay(int aDay){
        this.day = aDay;
    }
	
	public void setHour(int aHour){
        this.hour = aHour;
    }
	
	public void setMinute(int aMinute){
        this.minute = aMinute;
    }
	
	public void setSecond(int aSecond){
        this.second = aSecond;
    }

    public void setMaxSpeed(int aSpeed){
		this.MaxSpeed = aSpeed;
	}
	
	public void setMinBatteryLevel(int aMinBatteryLevel){
		this.MinBatteryLevel = aMinBatteryLevel;
    }
    
    public void setMaxTimeStopped(double aMaxTimeStopped){
		this.MaxTimeStopped = aMaxTimeStopped;
	}
    
    public void setMaxDistanceTraveled(double aMaxDistanceTraveled){
		this.MaxDistanceTraveled = aMaxDistanceTraveled;
    }
    
    /**
     * Named setPreference, singular, but it sets the Preferences field behind the "preferences"
     * key.
     */
    public void setPreference(String aPreference){
		this.Preferences = aPreference;
	}

    public void setErrorMessage(String anErrorMessage){
		this.errorMessage = anErrorMessage;
	}

    public void setIsLiteVersion(int anIsLiteVersion){
		this.isLiteVersion = anIsLiteVersion;
    }
    
    public void setUrlAccountImage(String aUrlAccountImage){
		this.urlAccountImage = aUrlAccountImage;
	}
	
	public void setTimezoneHourDifference(Double aTimezoneHourDifference){
		this.timezoneHourDifference = aTimezoneHourDifference;
	}

}
