package com.ur.controllerinterface.i18n;

/**
 * The texts of the runtime exceptions a robot program raises.
 */
public interface RuntimeExceptionsResource {

    /**
     * @return the text for the key, or the key marked with a leading "!" when the bundle lacks it
     */
    String get(String key);

    boolean contains(String key);
}
