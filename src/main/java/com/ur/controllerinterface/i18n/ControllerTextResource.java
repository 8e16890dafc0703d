package com.ur.controllerinterface.i18n;

/**
 * The texts of the keys the controller sends.
 */
public interface ControllerTextResource {

    /**
     * @return the text for the key, or the key marked with a leading "!" when the bundle lacks it
     */
    String get(String key);
}
