/*
 * Converts strings to primitive values after trimming them through StringFunctions.trim. Any
 * exception from trimming or parsing yields false or zero, so invalid input cannot be told apart
 * from a real zero.
 */
package VeldeTia.Android;

public class NumericFunctions {
    public static boolean toBoolean(String expression) {
        try {
            // parseBoolean does not throw on text; anything other than "true", in any case, gives
            // false.
            return Boolean.parseBoolean(StringFunctions.trim(expression));
        } catch (Exception ex) {
            return false;
        }
    }
    
    public static byte toByte(String expression) {
        try {
            // Out-of-range text such as "200" throws NumberFormatException here, so the result is
            // 0.
            return Byte.parseByte(StringFunctions.trim(expression));
        } catch (Exception ex) {
            return (byte) 0;
        }
    }
    
    public static short toShort(String expression) {
        try {
            return Short.parseShort(StringFunctions.trim(expression));
        } catch (Exception ex) {
            return (short) 0;
        }
    }
    
    public static int toInteger(String expression) {
        try {
            return Integer.parseInt(StringFunctions.trim(expression));
        } catch (Exception ex) {
            return 0;
        }
    }
            
    public static long toLong(String expression) {
        try {
            return Long.parseLong(StringFunctions.trim(expression));
        } catch (Exception ex) {
            return 0L;
        }
    }
    
    public static float toFloat(String expression) {
        try {
            return Float.parseFloat(StringFunctions.trim(expression));
        } catch (Exception ex) {
            return (float) 0.0;
        }
    }
    
    public static double toDouble(String expression) {
        try {
            // parseDouble also accepts exponent forms, so "1e3" gives 1000.0.
            return Double.parseDouble(StringFunctions.trim(expression));
        } catch (Exception ex) {
            return 0.0;
        }
    }
}
