/*
 * Declares an empty class with no fields, methods or receiver logic.
 */
package ec.com.inalambrik.localizador.receivers;

public class GCMBroadcastReceiver  {
}
