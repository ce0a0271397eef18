/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package ec.com.inalambrik.localizador.services.deviceStatusWorker;

public class DeviceStatusCheckWorker {
}
