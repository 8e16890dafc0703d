package com.ur.log.logentry.internal;

/**
 * Settings read from system properties.
 */
public final class Settings {
    /**
     * System property that turns development mode on when set to "true".
     */
    public static final String DEVELOPMENT_MODE = "logentry.developmentMode";

    private Settings() {
    }

    public static boolean isRunningInDevelopmentMode() {
        return Boolean.getBoolean(DEVELOPMENT_MODE);
    }
}
