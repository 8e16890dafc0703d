package com.ur.log.logentry.internal;

import com.ur.controllerinterface.i18n.RuntimeExceptionsResource;

/**
 * Gives the text of a runtime exception message.
 */
public class ProgramRuntimeMessageProvider {
    private final RuntimeExceptionsResource bundle;

    public ProgramRuntimeMessageProvider(RuntimeExceptionsResource bundle) {
        this.bundle = bundle;
    }

    /**
     * @return the translation when the bundle holds the message as a key, else the message as sent
     */
    public String getMessage(String message) {
        return bundle.contains(message) ? bundle.get(message) : message;
    }
}
