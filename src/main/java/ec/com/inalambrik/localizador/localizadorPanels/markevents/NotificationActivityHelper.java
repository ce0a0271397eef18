/*
 * Maps event codes to their Spanish labels for display; codes 70 to 73 and 79 have labels, while
 * any other code, including 74, gives an empty string.
 */
package ec.com.inalambrik.localizador.localizadorPanels.markevents;

public class NotificationActivityHelper {

    public static String getEventDescription(int evebtCode){
        switch(evebtCode) {
            case 70:
                return "Ingreso al Trabajo";
            case 71:
                return "Inicio del Almuerzo";
            case 72:
                return "Fin del Almuerzo";
            case 73:
                return "Salida del Trabajo";
            case 79:
                return "Trámite Personal";
            default:
                return "";
        }
    }
}
