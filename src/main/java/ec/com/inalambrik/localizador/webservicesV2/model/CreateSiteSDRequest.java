/*
 * Builds the JSON body for the create-site call, with Gson writing each field under its
 * SerializedName key. The Gson from ServiceGenerator is built without
 * excludeFieldsWithoutExposeAnnotation, so @Expose changes nothing and every field is written.
 * String fields left unset stay null and Gson omits them, while the numeric fields are primitives
 * and are always sent.
 */
package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//Parametros enviados desde el dispositivo usando REST por JSON
//Notar que se usa Serialized y Expose
public class CreateSiteSDRequest {

    @SerializedName("GpsId")
    @Expose
    private String GpsId;

    /**
     * The value is kept as text, and this class does not check its format.
     */
    @SerializedName("DateTimeCharacter")
    @Expose
    private String DateTimeCharacter;

    @SerializedName("CtaSimboloCodigo")
    @Expose
    private String CtaSimboloCodigo;

    @SerializedName("CtaSimboloNombre")
    @Expose
    private String CtaSimboloNombre;

    @SerializedName("CtaSimboloDireccion")
    @Expose
    private String CtaSimboloDireccion;

    @SerializedName("SimboloCategoria")
    @Expose
    private String SimboloCategoria;

    /**
     * A primitive double cannot be null, so an unset latitude goes out as 0.0, and the longitude
     * below does the same.
     */
    @SerializedName("CtaSimboloLatitud")
    @Expose
    private double CtaSimboloLatitud;

    @SerializedName("CtaSimboloLongitud")
    @Expose
    private double CtaSimboloLongitud;

    /**
     * If unset, this is sent as 0; any other int passed to the setter is sent unchanged.
     */
    @SerializedName("IsFromQueue")
    @Expose
    private int IsFromQueue;

//region getters
    public String getGpsId() {
        return GpsId;
    }

    public String getDateTimeCharacter() {
        return DateTimeCharacter;
    }

    public String getCtaSimboloCodigo() {
        return CtaSimboloCodigo;
    }

    public String getCtaSimboloNombre() {
        return CtaSimboloNombre;
    }

    public String getCtaSimboloDireccion() {
        return CtaSimboloDireccion;
    }

    public String getSimboloCategoria() {
        return SimboloCategoria;
    }

    public double getCtaSimboloLatitud() {
        return CtaSimboloLatitud;
    }

    public double getCtaSimboloLongitud() {
        return CtaSimboloLongitud;
    }

    public int getIsFromQueue() {
        return IsFromQueue;
    }
//endregion getters


//region setters
    public void setGpsId(String gpsId) {
        this.GpsId = gpsId;
    }

    public void setDateTimeCharacter(String dateTimeCharacter) {
        DateTimeCharacter = dateTimeCharacter;
    }

    public void setCtaSimboloCodigo(String ctaSimboloCodigo) {
        CtaSimboloCodigo = ctaSimboloCodigo;
    }

    public void setCtaSimboloNombre(String ctaSimboloNombre) {
        CtaSimboloNombre = ctaSimboloNombre;
    }

    public void setCtaSimboloDireccion(String ctaSimboloDireccion) {
        CtaSimboloDireccion = ctaSimboloDireccion;
    }

    public void setSimboloCategoria(String simboloCategoria) {
        SimboloCategoria = simboloCategoria;
    }

    /**
     * There is no range check, so a latitude of 200.0 is stored and sent as given.
     */
    public void setCtaSimboloLatitud(double ctaSimboloLatitud) {
        CtaSimboloLatitud = ctaSimboloLatitud;
    }

    public void setCtaSimboloLongitud(double ctaSimboloLongitud) {
        CtaSimboloLongitud = ctaSimboloLongitud;
    }

    /**
     * Takes any int, including negative values.
     */
    public void setIsFromQueue(int isFromQueue) {
        IsFromQueue = isFromQueue;
    }
//endregion setters
}
