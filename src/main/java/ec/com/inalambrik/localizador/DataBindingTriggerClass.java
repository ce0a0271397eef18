package ec.com.inalambrik.localizador;

/**
 * This class is a trigger for the annotations processor to generate data binding code.
 */
public class DataBindingTriggerClass {
}
