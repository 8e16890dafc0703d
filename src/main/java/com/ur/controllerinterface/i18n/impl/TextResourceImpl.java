package com.ur.controllerinterface.i18n.impl;

import com.ur.controllerinterface.i18n.TextResource;
import com.ur.lang.resources.LocaleProvider;

/**
 * Reads the general texts from the gui_texts bundle.
 */
public class TextResourceImpl extends BundleResource implements TextResource {
    public TextResourceImpl(LocaleProvider provider) {
        super("gui_texts", provider);
    }
}
