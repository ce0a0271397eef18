/*
 * An immutable record of one activation outcome: the result code, message and lite flag. It
 * carries the result from the background registration to ActivationTaskFragment.
 */
package ec.com.inalambrik.localizador.localizadorPanels.activation;

public class ActivationResultEvent {
    public final int resultCode;
    public final String message;
    public final boolean isLiteVersion;

    public ActivationResultEvent(int rCode, String rMessage, boolean isLite) {
        resultCode = rCode;
        message = rMessage;
        isLiteVersion = isLite;
    }
}
