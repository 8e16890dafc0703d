package com.ur.util.logging;

import java.util.logging.Logger;

/**
 * Logging on java.util.logging.
 */
public final class Log {
    private static final Logger LOGGER = Logger.getLogger(Log.class.getName());

    private Log() {
    }

    /**
     * Levels a caller can ask about with canLog.
     */
    public enum Level {
        DEBUG(java.util.logging.Level.FINE);

        private final java.util.logging.Level level;

        Level(java.util.logging.Level level) {
            this.level = level;
        }
    }

    public static void error(String message) {
        LOGGER.severe(message);
    }

    public static void error(String message, Throwable throwable) {
        LOGGER.log(java.util.logging.Level.SEVERE, message, throwable);
    }

    public static void warning(String message, Throwable throwable) {
        LOGGER.log(java.util.logging.Level.WARNING, message, throwable);
    }

    /**
     * @return true when messages of the level are written
     */
    public static boolean canLog(Level level) {
        return LOGGER.isLoggable(level.level);
    }
}
