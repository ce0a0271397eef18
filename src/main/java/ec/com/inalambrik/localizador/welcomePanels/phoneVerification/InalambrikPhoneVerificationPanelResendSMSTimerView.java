/*
 * Holds display state for the resend-SMS countdown; setRemainingSeconds keeps the numeric value
 * and its label text in step.
 */
package ec.com.inalambrik.localizador.welcomePanels.phoneVerification;

public class InalambrikPhoneVerificationPanelResendSMSTimerView {

    public boolean timerIsEnabled;
    public double remainingSeconds;
    public String remainingSecondsInString;
    public boolean allowToResendSMS;

    public InalambrikPhoneVerificationPanelResendSMSTimerView(){
        timerIsEnabled = false;
        remainingSeconds = 0;
        remainingSecondsInString = "00:00";
        allowToResendSMS = false;
    }

    public void setRemainingSeconds(double seconds){
        remainingSeconds = seconds;
        // Fractional seconds are truncated, e.g. 12.9 gives "Reenviar en\n12 seg.", and the
        // newline splits the label into two lines.
        remainingSecondsInString = "Reenviar en\n" + ((int)seconds) + " seg.";
    }
}
