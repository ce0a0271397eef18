/*
 * Holds the reply to registerdevicesd, which Gson fills by reflection on the fields, so the
 * setters are not needed for parsing. Every field is a boxed type and the constructor sets
 * nothing. Any key absent from the reply therefore leaves null, and the accessors return that
 * null.
 */
package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//Parametros recibidos del servidor usando REST por JSON
//Notar que se usa Serialized y Expose
public class RegisterDeviceSDResponse {

    @SerializedName("account_name")
    @Expose
    private String accountName;
    @SerializedName("device_alias")
    @Expose
    private String deviceAlias;
    /**
     * The key here is account_logo, while the V2 reply uses account_logo_url instead.
     */
    @SerializedName("account_logo")
    @Expose
    private String accountLogo;
    @SerializedName("use_lite_version")
    @Expose
    private Boolean useLiteVersion;
    /**
     * Because it is an Integer, it is null when the reply lacks request_status. The meaning of
     * each code is not defined in this class.
     */
    @SerializedName("request_status")
    @Expose
    private Integer requestStatus;
    @SerializedName("request_imei")
    @Expose
    private String requestImei;
    @SerializedName("request_message")
    @Expose
    private String requestMessage;

    /**
     * The accessor for this field is phoneNumberAlreadyActivated(), without the "is" prefix.
     */
    @SerializedName("is_phone_number_already_activated")
    @Expose
    private Boolean isPhoneNumberAlreadyActivated;
    @SerializedName("is_phone_number_on_activation_request")
    @Expose
    private Boolean isPhoneNumberOnActivationRequest;


    /**
     * No args constructor for use in serialization
     */
    public RegisterDeviceSDResponse() {

    }

    /**
     * Returns the boxed value, so assigning it to an int when the key was absent throws a
     * NullPointerException.
     */
    public Integer requestStatus() {
        return requestStatus;
    }

    public String requestMessage() {
        return requestMessage;
    }

    public String requestImei() {
        return requestImei;
    }

    /**
     * Returns null when the reply omits use_lite_version, so a plain if on the result unboxes it
     * and throws.
     */
    public Boolean useLiteVersion() {
        return useLiteVersion;
    }

    //region getters
    public Boolean phoneNumberOnActivationRequest() {
        return isPhoneNumberOnActivationRequest;
    }

    public Boolean phoneNumberAlreadyActivated() {
        return isPhoneNumberAlreadyActivated;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getAccountLogo() {
        return accountLogo;
    }
    //endregion getters


    //region setters
    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }


    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    public void setRequestImei(String requestImei) {
        this.requestImei = requestImei;
    }

    public void setUseLiteVersion(Boolean useLiteVersion) {
        this.useLiteVersion = useLiteVersion;
    }

    /**
     * The setter names keep the "Is" of the field, while the accessors drop it.
     */
    public void setIsPhoneNumberOnActivationRequest(Boolean isPhoneNumberOnActivationRequest) {
        this.isPhoneNumberOnActivationRequest = isPhoneNumberOnActivationRequest;
    }

    public void setIsPhoneNumberAlreadyActivated(Boolean isPhoneNumberAlreadyActivated) {
        this.isPhoneNumberAlreadyActivated = isPhoneNumberAlreadyActivated;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public void setAccountLogo(String accountLogo) {
        this.accountLogo = accountLogo;
    }
    //endregion setters

}
