package com.ur.lang.resources;

import java.util.Locale;

/**
 * Gives the locale that texts are loaded for.
 */
public interface LocaleProvider {
    Locale getLocale();
}
