package com.ur.controllerinterface.i18n.impl;

import com.ur.lang.resources.LocaleProvider;

import java.util.ResourceBundle;

/**
 * Looks texts up in a properties bundle loaded for the provider's locale.
 */
abstract class BundleResource {
    private final ResourceBundle bundle;

    BundleResource(String baseName, LocaleProvider provider) {
        this.bundle = ResourceBundle.getBundle(baseName, provider.getLocale());
    }

    /**
     * @return the text for the key, or the key marked with a leading "!" when the bundle lacks it
     */
    public String get(String key) {
        return contains(key) ? bundle.getString(key) : "!" + key;
    }

    public boolean contains(String key) {
        return bundle.containsKey(key);
    }
}
