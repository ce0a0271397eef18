/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package ec.com.inalambrik.localizador;

public class DataBindingInfo {
}
