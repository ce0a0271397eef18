/*
 * Holds the reply to the create-site call, filled by Gson; the caller treats a blank ErrorMessage
 * as success.
 */
package ec.com.inalambrik.localizador.webservicesV2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateSiteSDResponse {
    @SerializedName("ErrorMessage")
    @Expose
    private String ErrorMessage;

    /**
     * Stays 0 when the reply has no CtaSimboloId key, since a primitive int is never null.
     */
    @SerializedName("CtaSimboloId")
    @Expose
    private int CtaSimboloId;

    //getters
    public String getErrorMessage() {
        return ErrorMessage;
    }

    public int getCtaSimboloId() {
        return CtaSimboloId;
    }

    //setters
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setCtaSimboloId(int ctaSimboloId) {
        CtaSimboloId = ctaSimboloId;
    }
}
