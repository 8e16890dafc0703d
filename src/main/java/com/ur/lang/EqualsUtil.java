package com.ur.lang;

import java.util.Arrays;

/**
 * Equality checks against several candidates.
 */
public final class EqualsUtil {
    private EqualsUtil() {
    }

    /**
     * @return true when the value equals one of the candidates
     */
    @SafeVarargs
    public static <T> boolean equalsOneOf(T value, T... candidates) {
        return Arrays.asList(candidates).contains(value);
    }
}
