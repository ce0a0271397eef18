/*
 * Builds the JSON body for activateDevice. Field initialisers give all nine fields an empty string
 * or 0.0, so a new request writes every key even if no setter is called. Passing null to a setter
 * removes that key instead. Unlike RegisterDeviceSDRequest, it carries no email, device id, IMEI,
 * vendor id, coordinates, firebase_id or verify flag.
 */
package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceSDV2Request {

    @SerializedName("device_phone_number")
    @Expose
    private String devicePhoneNumber = "";

    /**
     * The area code is a key separate from the number, with no format check here.
     */
    @SerializedName("device_phone_area_code")
    @Expose
    private String devicePhoneAreaCode = "";

    @SerializedName("activation_code")
    @Expose
    private String activationCode = "";
    @SerializedName("device_brand")
    @Expose
    private String deviceBrand = "";

    @SerializedName("device_model")
    @Expose
    private String deviceModel = "";
    /**
     * The Java names use "OS" in upper case, while the JSON keys stay device_os and
     * device_os_version, matching the first request model.
     */
    @SerializedName("device_os")
    @Expose
    private String deviceOS = "";
    @SerializedName("device_os_version")
    @Expose
    private String deviceOSVersion = "";
    /**
     * Defaults to 0.0, so an unset version is sent as 0.0 rather than omitted.
     */
    @SerializedName("app_version")
    @Expose
    private Double appVersion = 0.0;

    @SerializedName("device_firebase_unique_id")
    @Expose
    private String deviceFirebaseUniqueId = "";

    //region getters

    public String getDevicePhoneNumber() { return devicePhoneNumber; }
    public String getDevicePhoneAreaCode() { return devicePhoneAreaCode; }
    public String getActivationCode() { return activationCode; }
    public String getDeviceBrand() { return deviceBrand; }
    public String getDeviceModel() { return deviceModel; }
    public String getDeviceOS() { return deviceOS; }
    public String getDeviceOSVersion() { return deviceOSVersion; }
    public Double getAppVersion() { return appVersion; }
    public String getDeviceFirebaseUniqueId() { return deviceFirebaseUniqueId; }

    //endregion getters

    //region setters

    public void setDevicePhoneNumber(String devicePhoneNumber) { this.devicePhoneNumber = devicePhoneNumber; }
    public void setDevicePhoneAreaCode(String devicePhoneAreaCode) { this.devicePhoneAreaCode = devicePhoneAreaCode; }
    /**
     * Accepts any string, including an empty one, with no length or content check.
     */
    public void setActivationCode(String activationCode) { this.activationCode = activationCode; }
    public void setDeviceBrand(String deviceBrand) { this.deviceBrand = deviceBrand; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public void setDeviceOS(String deviceOS) { this.deviceOS = deviceOS; }
    public void setDeviceOSVersion(String deviceOSVersion) { this.deviceOSVersion = deviceOSVersion; }
    public void setAppVersion(Double appVersion) { this.appVersion = appVersion; }
    public void setDeviceFirebaseUniqueId(String deviceFirebaseUniqueId) { this.deviceFirebaseUniqueId = deviceFirebaseUniqueId; }

    //endregion setters
}
