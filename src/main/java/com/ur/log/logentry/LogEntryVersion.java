package com.ur.log.logentry;

/**
 * The formats of log lines.
 */
public enum LogEntryVersion {
    V_3_5;

    /**
     * The version of the format that export writes today.
     */
    public static final LogEntryVersion LATEST = V_3_5;

    /**
     * @return the version whose text, as export writes it, is the given text, or null
     */
    public static LogEntryVersion tryParse(String text) {
        for (LogEntryVersion each : values()) {
            if (each.toString().equals(text)) {
                return each;
            }
        }
        return null;
    }
}
