package models;

import java.util.Locale;

/**
 * Gives the locale the app is set to.
 */
public interface LocaleProvider {
    Locale getLocale();
}
