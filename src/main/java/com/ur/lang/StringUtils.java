package com.ur.lang;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Small text helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * @return true when the text is null, empty or only whitespace
     */
    public static boolean isNullOrOnlyWhitespace(String text) {
        return text == null || text.isBlank();
    }

    /**
     * Appends the padding until the text reaches the length; a longer text stays as it is.
     */
    public static String padRightWith(String text, String padding, int length) {
        StringBuilder result = new StringBuilder(text);
        while (result.length() < length) {
            result.append(padding);
        }
        return result.toString();
    }

    /**
     * Joins each part, written with String.valueOf, with the separator between them.
     */
    public static String joinStringsWith(String separator, Object... parts) {
        return Arrays.stream(parts).map(String::valueOf).collect(Collectors.joining(separator));
    }

    /**
     * @return the text cut to at most the given length
     */
    public static String truncate(String text, int length) {
        return text.length() > length ? text.substring(0, length) : text;
    }
}
