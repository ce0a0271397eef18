package ec.com.inalambrik.localizador.servicesV3;

/**
 * Checks on text typed by the user before it is sent to the server.
 */
public class LocalizadorInalambrikServiceV2Utils {

    /**
     * Characters with a meaning of their own in the XML and JSON that carry the text to the
     * server: the five XML markup characters and the JSON escape character.
     */
    private static final String ILLEGAL_CHARACTERS = "<>&\"'\\";

    /**
     * True when the text holds any of the characters above, e.g. "Tienda <Norte>" or "A & B".
     */
    public static boolean containsIllegalCharacters(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (ILLEGAL_CHARACTERS.indexOf(text.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }
}
