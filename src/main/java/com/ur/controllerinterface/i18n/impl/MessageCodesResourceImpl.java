package com.ur.controllerinterface.i18n.impl;

import com.ur.controllerinterface.i18n.MessageCodesResource;
import com.ur.lang.resources.LocaleProvider;

/**
 * Reads the error code texts from the ur_gui_message_codes bundle.
 */
public class MessageCodesResourceImpl extends BundleResource implements MessageCodesResource {
    public MessageCodesResourceImpl(LocaleProvider provider) {
        super("ur_gui_message_codes", provider);
    }
}
