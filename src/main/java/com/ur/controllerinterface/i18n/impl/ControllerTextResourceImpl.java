package com.ur.controllerinterface.i18n.impl;

import com.ur.controllerinterface.i18n.ControllerTextResource;
import com.ur.lang.resources.LocaleProvider;

/**
 * Reads the controller key texts from the controller_key_texts bundle.
 */
public class ControllerTextResourceImpl extends BundleResource implements ControllerTextResource {
    public ControllerTextResourceImpl(LocaleProvider provider) {
        super("controller_key_texts", provider);
    }
}
