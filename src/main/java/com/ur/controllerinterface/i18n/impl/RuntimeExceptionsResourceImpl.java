package com.ur.controllerinterface.i18n.impl;

import com.ur.controllerinterface.i18n.RuntimeExceptionsResource;
import com.ur.lang.resources.LocaleProvider;

/**
 * Reads the runtime exception texts from the runtime_exceptions bundle.
 */
public class RuntimeExceptionsResourceImpl extends BundleResource implements RuntimeExceptionsResource {
    public RuntimeExceptionsResourceImpl(LocaleProvider provider) {
        super("runtime_exceptions", provider);
    }
}
