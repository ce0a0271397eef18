/*
 * Builds the JSON body shared by completeDeviceRegistration and checkDeviceRegistered. The no-args
 * constructor gives every field except email an empty string, 0.0 or false, so a freshly built
 * request already writes all those keys. Email stays null, and Gson leaves it out until setEmail
 * is called. The numeric and flag fields are boxed, so passing null to their setters drops the key
 * from the body instead of sending a value.
 */
package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//Parametros enviados desde el dispositivo usando REST por JSON
//Notar que se usa Serialized y Expose
public class RegisterDeviceSDRequest {

    /**
     * This is the only field the constructor leaves null.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    /**
     * Sent under activation_code, the same key that RegisterDeviceSDV2Request uses.
     */
    @SerializedName("activation_code")
    @Expose
    private String activationCode;
    @SerializedName("device_imei")
    @Expose
    private String deviceImei;
    @SerializedName("device_vendor_id")
    @Expose
    private String deviceVendorId;
    @SerializedName("device_brand")
    @Expose
    private String deviceBrand;
    @SerializedName("device_model")
    @Expose
    private String deviceModel;
    @SerializedName("device_os")
    @Expose
    private String deviceOs;
    @SerializedName("device_os_version")
    @Expose
    private String deviceOsVersion;
    /**
     * A boxed Double, so Gson writes a whole version such as 2 as 2.0.
     */
    @SerializedName("app_version")
    @Expose
    private Double appVersion;
    /**
     * With the constructor default, an unset position is sent as latitude 0.0 and longitude 0.0
     * rather than left out.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * The number and the area code travel as two separate keys, and nothing here checks their
     * format.
     */
    @SerializedName("device_phone_number")
    @Expose
    private String devicePhoneNumber;
    @SerializedName("device_phone_area_code")
    @Expose
    private String devicePhoneAreaCode;
    /**
     * Because it is boxed, the body can carry true, false, or no key at all when the value is
     * null.
     */
    @SerializedName("verify_phone_number_only")
    @Expose
    private Boolean verifyPhoneNumberOnly;
    /**
     * The two identifiers firebase_id and device_firebase_unique_id both start as an empty string
     * and are set independently.
     */
    @SerializedName("firebase_id")
    @Expose
    private String firebaseId;
    @SerializedName("device_firebase_unique_id")
    @Expose
    private String deviceFirebaseUniqueId;


    /**
     * No args constructor for use in serialization
     */
    public RegisterDeviceSDRequest() {
        // Empty strings rather than null make Gson emit these keys with empty values.
        this.deviceId = "";
        this.activationCode = "";
        this.deviceImei = "";
        this.deviceVendorId = "";
        this.deviceBrand = "";
        this.deviceModel = "";
        this.deviceOs = "";
        this.deviceOsVersion = "";
        this.appVersion = 0.0;
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.devicePhoneNumber = "";
        this.devicePhoneAreaCode = "";
        // Starting at false means the key is sent as false, not omitted.
        this.verifyPhoneNumberOnly = false;
        this.firebaseId = "";
        this.deviceFirebaseUniqueId = "";
    }
    //region getters
    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() { return email;}

    public String getActivationCode() { return activationCode; }

    public String getDeviceImei() {
        return deviceImei;
    }

    public String getDeviceVendorId() {
        return deviceVendorId;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    public Double getAppVersion() {
        return appVersion;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getDevicePhoneNumber() {
        return devicePhoneNumber;
    }

    public String getDevicePhoneAreaCode() {
        return devicePhoneAreaCode;
    }

    public Boolean getVerifyPhoneNumberOnly() {
        return verifyPhoneNumberOnly;
    }

    public String getFirebaseId() {
        return firebaseId;
    }

    public String getDeviceFirebaseUniqueId() {
        return deviceFirebaseUniqueId;
    }

    //endregion getters

    //region setters
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Calling this setter is the only way the email key appears in the body.
     */
    public void setEmail(String email) { this.email = email; }

    public void setActivationCode(String activationCode) { this.activationCode = activationCode; }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public void setDeviceVendorId(String deviceVendorId) {
        this.deviceVendorId = deviceVendorId;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    /**
     * Passing null here removes app_version from the JSON.
     */
    public void setAppVersion(Double appVersion) { this.appVersion = appVersion; }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setDevicePhoneNumber(String devicePhoneNumber) {
        this.devicePhoneNumber = devicePhoneNumber;
    }

    public void setDevicePhoneAreaCode(String devicePhoneAreaCode) {
        this.devicePhoneAreaCode = devicePhoneAreaCode;
    }

    /**
     * Passing null drops verify_phone_number_only from the body, which is not the same as sending
     * false.
     */
    public void setVerifyPhoneNumberOnly(Boolean verifyPhoneNumberOnly) {
        this.verifyPhoneNumberOnly = verifyPhoneNumberOnly;
    }

    public void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public void setDeviceFirebaseUniqueId(String deviceFirebaseUniqueId) {
        this.deviceFirebaseUniqueId = deviceFirebaseUniqueId;
    }

    //endregion setters
}
