/*
 * Holds the reply to activateDevice, which Gson reads straight into the fields. The class has no
 * setters, so outside parsing the values cannot change. Any key missing from the reply leaves its
 * field null.
 */
package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceSDV2Response {

    @SerializedName("error_message")
    @Expose
    private String errorMessage;

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    @SerializedName("use_lite_version")
    @Expose
    private Boolean useLiteVersion;

    @SerializedName("account_name")
    @Expose
    private String accountName;

    @SerializedName("device_alias")
    @Expose
    private String deviceAlias;

    @SerializedName("account_logo_url")
    @Expose
    private String accountLogoUrl;

    /**
     * Declared as a String, so Gson accepts only a JSON string or null here; a JSON object under
     * this key makes conversion fail.
     */
    @SerializedName("device_configuration")
    @Expose
    private String deviceConfiguration;

    //region getters

    public String getErrorMessage() { return errorMessage; }
    public String getDeviceId() { return deviceId; }
    public Boolean getUseLiteVersion() { return useLiteVersion; }
    public String getAccountName() { return accountName; }
    public String getDeviceAlias() { return deviceAlias; }
    public String getAccountLogoUrl() { return accountLogoUrl; }
    public String getDeviceConfiguration() { return deviceConfiguration; }

    //endregion getters
}
