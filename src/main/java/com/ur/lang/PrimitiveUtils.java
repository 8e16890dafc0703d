package com.ur.lang;

/**
 * Parsing of primitive values from text.
 */
public final class PrimitiveUtils {
    private PrimitiveUtils() {
    }

    /**
     * @return the integer in the text, or the default for null or a text that is no integer
     */
    public static int parseInteger(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @return true when the text is an integer
     */
    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
