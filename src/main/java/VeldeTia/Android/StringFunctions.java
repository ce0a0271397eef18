package VeldeTia.Android;

import java.util.Locale;

/**
 * Text helpers. The ...WithDotSeparator formatters always write a dot as the decimal separator,
 * whatever the device language, because the server reads the values as numbers.
 */
public class StringFunctions {

    public static String toString(int value) {
        return String.valueOf(value);
    }

    public static String toString(short value) {
        return String.valueOf(value);
    }

    /**
     * A null expression gives an empty string.
     */
    public static String trim(String expression) {
        if (expression == null) {
            return "";
        }
        return expression.trim();
    }

    /**
     * Six decimals, for example -0.205630 or 79.893131.
     */
    public static String doubleToCoordinateStringWithDotSeparator(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    /**
     * Two decimals, for example 11.44.
     */
    public static String doubleToStringWithDotSeparator(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Two decimals, for example 12.50.
     */
    public static String floatToStringWithDotSeparator(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
