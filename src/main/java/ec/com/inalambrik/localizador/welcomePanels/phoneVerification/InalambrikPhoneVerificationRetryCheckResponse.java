/*
 * Plain retry-check data: retry allowed by default, zero seconds to wait, epoch as retry time.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerification;

import java.util.Date;

public class InalambrikPhoneVerificationRetryCheckResponse {

    public boolean isEnabledToRetry = true;
    public long secondsForRetry = 0;
    public Date datetimeToRetry = new Date(0);

}
